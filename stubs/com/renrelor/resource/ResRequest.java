/*
 * Stand-in for the com.renrelor library's ResRequest (the library is not served by any Maven
 * registry); not the real library. Downloads one Resource into its file in the handler's directory
 * (written to "<name>.part" first and moved into place when complete, so a broken transfer never
 * leaves a partial file under the real name) and reports the outcome to onComplete / onFailure.
 * With a StoreStatusCallback, an already stored file that the callback accepts is reported at once
 * without a download.
 */
package com.renrelor.resource;

import com.renrelor.exception.BaseException;
import com.renrelor.network.AbstractHttpRequest;
import com.renrelor.network.StoreStatusCallback;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public abstract class ResRequest {

    private final Resource resource;
    private final StoreStatusCallback cachedStatus;
    private final File file;
    private final FileRequest request;

    /** Always downloads. Throws when the resource's URL is not a valid URI. */
    public ResRequest(ResourceHandler handler, Resource resource) throws URISyntaxException {
        this(handler, resource, null);
    }

    /** Downloads unless cachedStatus accepts the file already stored for the resource. */
    public ResRequest(ResourceHandler handler, Resource resource, StoreStatusCallback cachedStatus)
            throws URISyntaxException {
        this.resource = resource;
        this.cachedStatus = cachedStatus;
        this.file = handler.getFile(resource);
        this.request = new FileRequest(this, AbstractHttpRequest.GET, new URI(resource.getUrl()), null);
        this.request.setResponseReader(this::store);
    }

    /** result is the stored File. */
    public abstract void onComplete(AbstractHttpRequest request, Object result);

    public abstract void onFailure(AbstractHttpRequest<File> request, BaseException e);

    public Resource getResource() {
        return resource;
    }

    /** Runs the request on the calling thread; the outcome goes to onComplete or onFailure. */
    void run() {
        if (cachedStatus != null && file.isFile() && cachedStatus.isStored(file)) {
            request.complete(file);
            return;
        }
        request.execute();
    }

    private File store(InputStream body) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs() && !dir.isDirectory()) {
            throw new IOException("cannot create " + dir);
        }
        File part = new File(dir, file.getName() + ".part");
        try {
            Files.copy(body, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
            Files.move(part.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } finally {
            part.delete();
        }
        return file;
    }
}
