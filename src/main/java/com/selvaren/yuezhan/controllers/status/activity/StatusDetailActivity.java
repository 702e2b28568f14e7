/*
 * Shows one status with its likes and comments as a single scrolling list, and offers delete only
 * to the status author. startInstance puts the status id and an optional message id into the
 * intent; bindParam restores them from a saved bundle or takes them from a link URI; onCreate then
 * binds views and requests the status. Network replies arrive at separate callback objects that
 * are handed this activity. StatusInfoAdapter draws rows from listItems, each tagged with a
 * ViewType ordinal, while the status and likes rows read statusItem and likeUsers directly.
 */
package com.selvaren.yuezhan.controllers.status.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.selvaren.yuezhan.Constants;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.base.YZBaseFragmentActivity;
import com.selvaren.yuezhan.controllers.common.decoration.DividerItemDecoration;
import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerAdapter;
import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerView;
import com.selvaren.yuezhan.controllers.common.viewholder.CommentViewHolder;
import com.selvaren.yuezhan.controllers.common.viewholder.SpaceViewHolder;
import com.selvaren.yuezhan.controllers.status.holder.StatusViewHolder;
import com.selvaren.yuezhan.models.ListItemModel;
import com.selvaren.yuezhan.models.team.Comment;
import com.selvaren.yuezhan.models.team.StatusItem;
import com.selvaren.yuezhan.models.user.LoginUser;
import com.selvaren.yuezhan.models.user.User;
import com.selvaren.yuezhan.service.APIStatusRequest;

import java.util.ArrayList;
import java.util.List;

public class StatusDetailActivity extends YZBaseFragmentActivity {
    /**
     * startInstance writes the incoming status id under this key. StatusListFragment reads it and
     * the next three keys from the result intent, and uses the last three only when they are
     * present.
     */
    public static final String RESULT_OUT_EXTRA_STATUS_ID = "statusId";
    public static final String RESULT_OUT_EXTRA_IS_LIKED = "isLiked";
    public static final String RESULT_OUT_EXTRA_LIKE_COUNT = "likeCount";
    public static final String RESULT_OUT_EXTRA_COMMENT_COUNT = "commentCount";
    /**
     * StatusListFragment removes the status from its list on this code. Its value equals
     * Activity.RESULT_FIRST_USER, so it cannot be mistaken for RESULT_OK (-1) or RESULT_CANCELED
     * (0).
     */
    public static final int RESULT_CODE_DELETE_STATUS = 1;
    int statusId;
    Integer messageId;
    /**
     * Start offset sent with the comment-list request; see loadComments.
     */
    int commentOffset;

    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recyclerView)
    YZRecyclerView recyclerView;
    @Bind(R.id.tool_bar)
    Toolbar mToolbar;
    @Bind(android.R.id.content)
    View rootView;
    @Bind(R.id.editText)
    EditText etComment;

    StatusItem statusItem;
    List<ListItemModel> listItems = new ArrayList<>();
    List<User> likeUsers = new ArrayList<>();
    List<Comment> comments = new ArrayList<>();
    Comment selectedComment;

    /**
     * The context is cast to Activity, so a non-Activity context fails here. The result comes back
     * under the STATUS_DETAIL ordinal as the request code.
     */
    public static void startInstance(Context context, int statusId, @Nullable Integer messageId) {
        Intent intent = new Intent(context, StatusDetailActivity.class);
        intent.putExtra(RESULT_OUT_EXTRA_STATUS_ID, statusId);
        if (messageId != null) {
            intent.putExtra("messageId", messageId);
        }
        ((Activity)context).startActivityForResult(intent, Constants.RequestCode.STATUS_DETAIL.ordinal());
    }

    @Override
    protected void bindParam(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            statusId = savedInstanceState.getInt(RESULT_OUT_EXTRA_STATUS_ID);
            // getInt returns 0 when the key is missing, so after a restore messageId is 0 rather
            // than null in that case.
            messageId = savedInstanceState.getInt("messageId");
        }
        Uri uri = getIntent().getData();
        if (uri != null) {
            // status_id must be present and numeric, otherwise Integer.valueOf throws; message_id
            // is there only when the link was opened from a message.
            statusId = Integer.valueOf(uri.getQueryParameter("status_id"));
            if (uri.getQueryParameter("message_id") != null) {
                messageId = Integer.valueOf(uri.getQueryParameter("message_id"));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_detail);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);

        initViews();
        loadStatus(true, true);
    }

    /**
     * Rebuilt on every call. The menu stays empty until statusItem has loaded, and then gets the
     * delete menu only when the author's user id equals the logged-in user's id.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        if (statusItem == null) {
            return super.onPrepareOptionsMenu(menu);
        }
        if (statusItem.getUser().getUser_id() == LoginUser.getInstance(this).userId) {
            getMenuInflater().inflate(R.menu.status_detail, menu);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.delete) {
            new MaterialDialog.Builder(this)
                    .content(R.string.title_delete_status_confirm)
                    .autoDismiss(true)
                    .negativeText(R.string.cancel)
                    .positiveText(R.string.delete_status_confirm)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            deleteStatus(dialog);
                        }
                    })
                    .show();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Ties the list to the pull-to-refresh layout and sets the footer hint for the blank state.
     * Refresh and list actions go to StatusDetailRefreshHandler and DetailRefreshListener, and
     * keyboard submits in the comment box go to CommentEditorActionListener.
     */
    private void initViews() {
        StatusInfoAdapter adapter = new StatusInfoAdapter();
        adapter.setHintForState(R.string.blank_comment, YZRecyclerAdapter.FooterState.FOOTER_STATE_BLANK);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setSwipeRefreshLayout(swipeRefreshLayout);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1, false, false));
        recyclerView.setActionHandler(new StatusDetailRefreshHandler(this));

        swipeRefreshLayout.setOnRefreshListener(new DetailRefreshListener(this));
        etComment.setOnEditorActionListener(new CommentEditorActionListener(this));
    }

    // A new comment goes right after the likes row, or takes its place when nobody liked the status
    void addComment(Comment comment) {
        // VIEW_TYPE_LIKE's ordinal is 2, so the comment is inserted at index 3 when there are
        // likes and at 2 otherwise. That is the top of the comments only while rows 0 and 1 are
        // the status row and the space row.
        if (likeUsers.size() > 0) {
            listItems.add(ViewType.VIEW_TYPE_LIKE.ordinal()+1,
                    new ListItemModel(ViewType.VIEW_TYPE_COMMENT.ordinal(), comment));
        } else {
            listItems.add(ViewType.VIEW_TYPE_LIKE.ordinal(),
                    new ListItemModel(ViewType.VIEW_TYPE_COMMENT.ordinal(), comment));
        }
    }

    /**
     * Appends in the given order. The parameter shadows the comments field, which stays untouched,
     * although loadComments uses that field for the next offset.
     */
    void addComments(List<Comment> comments) {
        for (Comment comment : comments) {
            listItems.add(new ListItemModel(ViewType.VIEW_TYPE_COMMENT.ordinal(), comment));
        }
    }

    /**
     * Both flags are only passed on to StatusDetailLoadCallback.
     */
    final void loadStatus(boolean clearFirst, final boolean reloadData) {
        APIStatusRequest.getStatusInfo(mContext, statusId, messageId,
                new StatusDetailLoadCallback(this, clearFirst, reloadData));
    }

    final void loadLikes() {
         APIStatusRequest.getLikeList(mContext, statusId, new LikesLoadCallback(this));
    }

    /**
     * For example, with 20 comments already held, a load-more asks for comments from offset 20,
     * while a refresh asks from 0. clearFirst goes to the callback as well.
     */
    void loadComments(boolean clearFirst) {
        if (clearFirst) {
            commentOffset = 0;
        } else {
            commentOffset = comments.size();
        }
        APIStatusRequest.getCommentList(mContext, statusId, commentOffset, new CommentsLoadCallback(this, clearFirst));
    }

    void deleteStatus(final MaterialDialog dialog) {
        // Turning autoDismiss off inside the positive-button callback keeps the confirm dialog
        // open after the click. Both buttons are disabled and the label is changed, so the delete
        // cannot be sent twice. DeleteStatusCallback receives the dialog and both buttons.
        dialog.getBuilder().autoDismiss(false);
        final MDButton negative = dialog.getActionButton(DialogAction.NEGATIVE);
        final MDButton positive = dialog.getActionButton(DialogAction.POSITIVE);
        negative.setEnabled(false);
        positive.setEnabled(false);
        positive.setText(R.string.deleting);
        APIStatusRequest.delete(this, statusId, new DeleteStatusCallback(this, positive, dialog, negative));
    }

    /**
     * These ordinals serve as row view types and, in addComment, as list indices, so reordering
     * the constants moves where new comments are inserted.
     */
    enum ViewType {
        VIEW_TYPE_STATUS_INFO,
        VIEW_TYPE_SPACE,
        VIEW_TYPE_LIKE,
        VIEW_TYPE_COMMENT
    }

    /**
     * The status row is left unfilled while statusItem is null, and the likes row is rebuilt from
     * likeUsers on every bind.
     */
    protected class StatusInfoAdapter extends YZRecyclerAdapter {
        // the screen, for the row listeners and callbacks
        final StatusDetailActivity activity = StatusDetailActivity.this;

        @Override
        public int getBasicItemViewType(int position) {
            return listItems.get(position).getViewType();
        }

        @Override
        public int getBasicItemCount() {
            return listItems == null ? 0 : listItems.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            // Any view type other than the four ViewType ordinals returns null.
            RecyclerView.ViewHolder holder = null;
            if (viewType == ViewType.VIEW_TYPE_STATUS_INFO.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_status, parent, false);
                // CommentLikeListener gets the adapter, which reaches the screen through its
                // activity field.
                holder = new StatusViewHolder(view, new CommentLikeListener(this));
            } else if (viewType == ViewType.VIEW_TYPE_SPACE.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_space, parent, false);
                holder = new SpaceViewHolder(view);
            } else if (viewType == ViewType.VIEW_TYPE_LIKE.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_likes, parent, false);
                holder = new LikeHolder(view);
            } else if (viewType == ViewType.VIEW_TYPE_COMMENT.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_comment, parent, false);
                holder = new CommentViewHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof StatusViewHolder) {
                if (statusItem != null) {
                    ((StatusViewHolder) holder).initData(mContext, statusItem, false);
                }
            } else if (holder instanceof LikeHolder) {
                LikeHolder likeHolder = (LikeHolder) holder;
                SpannableStringBuilder textBuilder = new SpannableStringBuilder();
                // First pass builds the shown text: the nicknames joined by "、", for example
                // A、B、C.
                for (int i = 0; i < likeUsers.size(); i++) {
                    User user = likeUsers.get(i);
                    if (i == 0) {
                        textBuilder.append(user.getNickname());
                    } else {
                        textBuilder.append("、").append(user.getNickname());
                    }
                }
                // Second pass rebuilds the same string only to get each nickname's offsets, so
                // both loops must append the same text. Example with Ann and Bo: Ann spans 0–3;
                // for Bo, start becomes 3+1=4 and end is 6 after appending "、Bo".
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < likeUsers.size(); i++) {
                    User user = likeUsers.get(i);
                    int start = stringBuilder.length();
                    if (i == 0) {
                        stringBuilder.append(user.getNickname());
                    } else {
                        // skip the separator so the span covers only the nickname
                        start += 1;
                        stringBuilder.append("、").append(user.getNickname());
                    }
                    int end = stringBuilder.length();
                    textBuilder.setSpan(new UserNameClickListener(this, user), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // LinkMovementMethod sends taps on the text to ClickableSpan objects in it;
                // without it the span listeners would not run.
                likeHolder.tvLike.setClickable(true);
                likeHolder.tvLike.setText(textBuilder);
                likeHolder.tvLike.setMovementMethod(LinkMovementMethod.getInstance());
            } else if (holder instanceof CommentViewHolder) {
                CommentViewHolder itemHolder = (CommentViewHolder) holder;
                // The row data is cast to Comment, so only Comment objects may be stored with
                // VIEW_TYPE_COMMENT.
                final Comment comment = (Comment) listItems.get(position).getData();
                itemHolder.initData(mContext, comment);
                itemHolder.view.setOnClickListener(new CommentClickListener(this, comment));
            }
        }

        protected class LikeHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.tvLinksItem)
            TextView tvLike;

            public LikeHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }

}
