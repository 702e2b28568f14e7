/*
 * Shows a game's comments in a paged list with pull-to-refresh and lets the user post comments.
 * onCreateView binds the views, reads gameId, starts the first load and then builds the list.
 * loadComments picks the page offset and hands the request's result to CommentsLoadCallback. The
 * comments list is the same object the adapter reads, so loaded items appear through it. Tapping a
 * comment either opens options for the user's own comment or prepares a reply.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.base.YZBaseFragment;
import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerAdapter;
import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerView;
import com.selvaren.yuezhan.controllers.common.viewholder.CommentViewHolder;
import com.selvaren.yuezhan.models.team.Comment;
import com.selvaren.yuezhan.models.user.LoginUser;
import com.selvaren.yuezhan.models.user.User;
import com.selvaren.yuezhan.service.APIGameRequest;
import com.selvaren.yuezhan.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class GameDetailCommentFragment extends YZBaseFragment {

    @Bind(R.id.list)
    YZRecyclerView recyclerView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.editText)
    EditText etComment;

    GameDetailCommentAdapter adapter;

    /**
     * Passed by reference to the adapter, so both hold one list and must not be replaced with a
     * new instance.
     */
    List<Comment> comments = new ArrayList<>();

    int gameId;
    /**
     * Position of the first comment requested by the last load.
     */
    int offset;
    /**
     * Kept for the option and reply handlers after a tap.
     */
    Comment selectedComment;

    /**
     * Android re-creates fragments through a public no-argument constructor, so gameId comes from
     * the arguments instead.
     */
    public GameDetailCommentFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_detail_comment, container, false);
        ButterKnife.bind(this, view);
        // The first load starts before the adapter is created in initRecyclerView.
        initData();
        initRecyclerView();
        return view;
    }

    private void initData() {
        // The arguments must carry an int under "gameId"; a missing key reads as 0.
        gameId = getArguments().getInt("gameId");
        loadComments(true);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        adapter = new GameDetailCommentAdapter(mContext, comments);
        adapter.setHintForState(R.string.blank_comment, YZRecyclerAdapter.FooterState.FOOTER_STATE_BLANK);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setSwipeRefreshLayout(swipeRefreshLayout);
        recyclerView.setEnableLoadMore(true);
        // Pull-to-refresh and load-more actions are routed through this handler.
        recyclerView.setActionHandler(new CommentRefreshHandler(this));

        // Sending is triggered from the keyboard's editor action.
        etComment.setOnEditorActionListener(new CommentSendListener(this));
    }

    final void loadComments(final boolean refresh) {
        if (refresh) {
            // Refresh restarts from the first comment. The refresh flag is also passed on, so the
            // callback can tell a reload from a further page.
            offset = 0;
        } else {
            // The next page starts after the items already held; with 20 loaded, the request asks
            // from offset 20.
            offset = comments.size();
        }
        APIGameRequest.gameCommentList(mContext, gameId, offset, new CommentsLoadCallback(this, refresh));
    }

    // Own comment: show the options menu; someone else's: start a reply
    final void handleCommentClick(Comment comment) {
        selectedComment = comment;
        User user = selectedComment.getUser();
        if (user.getUser_id() == LoginUser.getInstance(mContext).userId) {
            new MaterialDialog.Builder(mContext)
                    .items(R.array.click_self_comment_menu_items)
                    .itemsCallback(new CommentOptionsListener(this))
                    .dividerColor(ContextCompat.getColor(mContext, R.color.text_color_dividers))
                    .show();
        } else {
            // The hint names the reply target; focus and the shown keyboard put the user straight
            // into typing.
            etComment.setHint(String.format(getString(R.string.reply_pattern), user.getNickname()));
            etComment.requestFocus();
            SystemUtil.showKeyboard(mContext, etComment);
        }
    }

    /**
     * An inner class, so it can reach the fragment's context and members.
     */
    public class GameDetailCommentAdapter extends YZRecyclerAdapter<CommentViewHolder> {

        final GameDetailCommentFragment fragment = GameDetailCommentFragment.this;
        Context context;
        List<Comment> comments;

        public GameDetailCommentAdapter(Context context, List<Comment> comments) {
            this.context = context;
            this.comments = comments;
        }

        @Override
        public CommentViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            View postView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_comment, parent, false);
            CommentViewHolder commentViewHolder = new CommentViewHolder(postView);
            return commentViewHolder;
        }

        @Override
        public void onBindItemViewHolder(CommentViewHolder holder, int position) {
            // New listeners are made on every bind, so a recycled holder always acts on the
            // comment it currently shows.
            Comment comment = comments.get(position);
            holder.initData(GameDetailCommentFragment.this.mContext, comment);
            holder.view.setOnClickListener(new CommentItemClickListener(this, comment));
            holder.tvContent.setOnClickListener(new CommentTextClickListener(this, comment));
        }

        @Override
        public int getBasicItemViewType(int position) {
            // Every comment row uses one view type.
            return 0;
        }

        @Override
        public int getBasicItemCount() {
            // The count follows the shared comments list directly.
            return comments.size();
        }
    }
}
