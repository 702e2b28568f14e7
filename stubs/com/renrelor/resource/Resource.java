/*
 * Stand-in for the com.renrelor library's Resource (the library is not served by any Maven
 * registry); not the real library. A remote file: the URL it is downloaded from and the name it is
 * stored under in a ResourceHandler's directory. Two resources are equal when both match.
 */
package com.renrelor.resource;

public class Resource {

    private final String url;
    private final String fileName;

    /** Stored under a name made from the URL's last path segment and the URL's hash. */
    public Resource(String url) {
        this(url, defaultFileName(url));
    }

    public Resource(String url, String fileName) {
        if (url == null || fileName == null || fileName.isEmpty()
                || fileName.contains("/") || fileName.equals(".") || fileName.equals("..")) {
            throw new IllegalArgumentException("bad resource: " + url + " -> " + fileName);
        }
        this.url = url;
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    private static String defaultFileName(String url) {
        if (url == null) {
            throw new IllegalArgumentException("url is null");
        }
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        String last = path.substring(path.lastIndexOf('/') + 1).replaceAll("[^A-Za-z0-9._-]", "_");
        String hash = Integer.toHexString(url.hashCode());
        return last.isEmpty() || last.startsWith(".") ? hash : hash + "_" + last;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Resource)) {
            return false;
        }
        Resource other = (Resource) o;
        return url.equals(other.url) && fileName.equals(other.fileName);
    }

    @Override
    public int hashCode() {
        return 31 * url.hashCode() + fileName.hashCode();
    }

    @Override
    public String toString() {
        return "Resource{" + url + " -> " + fileName + "}";
    }
}
