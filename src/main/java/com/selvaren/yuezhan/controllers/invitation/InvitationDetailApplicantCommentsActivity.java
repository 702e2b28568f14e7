/*
 * Shows one applicant's comment on an invitation, the replies under it, and a text field for
 * writing a reply. The applicant arrives as JSON in the intent extra "applicant" and is turned
 * into the items list: one row for the applicant followed by one row per reply.
 * ApplicantCommentAdapter draws that shared list, and clicks on rows lead back into
 * showCommentView and replyToComment through listener classes. onCreate depends on order: items
 * and applicant are prepared before initViews creates the adapter over the same list object.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.base.YZBaseFragmentActivity;
import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerAdapter;
import com.selvaren.yuezhan.models.ListItemModel;
import com.selvaren.yuezhan.models.YZGson;
import com.selvaren.yuezhan.models.invitation.ApplicantComment;
import com.selvaren.yuezhan.models.team.Comment;
import com.selvaren.yuezhan.models.user.LoginUser;
import com.selvaren.yuezhan.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class InvitationDetailApplicantCommentsActivity extends YZBaseFragmentActivity {
    /**
     * Row types stored in ListItemModel and returned from getItemViewType: the applicant row is 1
     * and each reply row is 2.
     */
    public static final int VIEW_TYPE_COMMENT = 1;
    public static final int VIEW_TYPE_COMMENT_SUB = 2;
    @Bind(R.id.tool_bar)
    Toolbar toolbar;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.ly_comment)
    LinearLayout layoutComment;
    @Bind(R.id.editText)
    EditText etComment;

    /**
     * Created once in setupStatusBar and shared by reference with the adapter, so loadComments
     * changes what the adapter shows.
     */
    List<ListItemModel> items;
    ApplicantComment applicant;
    ApplicantCommentAdapter adapter;

    /**
     * Last reply clicked in replyToComment: the reply target of the next comment, cleared
     * after it is sent.
     */
    Comment replyTo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_detail_applicant_comments);
        ButterKnife.bind(this);
        setupStatusBar();
        initViews();
    }

    /**
     * Parses the applicant from JSON, using the type from ApplicantCommentTypeToken, and builds
     * the first list of rows.
     */
    private void setupStatusBar() {
        items = new ArrayList<ListItemModel>();
        if(getIntent()!=null){
            applicant = YZGson.getInstance().fromJson(getIntent().getStringExtra("applicant"),new ApplicantCommentTypeToken(this).getType());
        }
        // At this point the recycler has no adapter yet, so loadComments only fills items and skips
        // the notify.
        loadComments();
    }

    /**
     * Rebuilds items from applicant in place. Example: an applicant with three replies gives four
     * rows, with the applicant at position 0 and the replies at 1 to 3; a null reply list leaves
     * just the applicant row.
     */
    final void loadComments(){
        items.clear();
        items.add(new ListItemModel(VIEW_TYPE_COMMENT,applicant));
        if(applicant.getComments()!=null) {
            for (int commentIndex = 0; commentIndex < applicant.getComments().size(); commentIndex++) {
                items.add(new ListItemModel(VIEW_TYPE_COMMENT_SUB, applicant.getComments().get(commentIndex)));
            }
        }
        // Guarded because the first call happens before initViews attaches the adapter.
        if(recyclerView.getAdapter()!=null){
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    private void initViews(){
        setSupportActionBar(toolbar);
        // The adapter receives the same list object, which is why loadComments must clear and
        // refill that list rather than replace it.
        adapter = new ApplicantCommentAdapter(mContext,items);
        LinearLayoutManager managerRecyclerView = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(managerRecyclerView);
        recyclerView.setAdapter(adapter);
        // Editor actions on the reply field are handled by CommentEditorActionListener.
        etComment.setOnEditorActionListener(new CommentEditorActionListener(InvitationDetailApplicantCommentsActivity.this));
    }

    @Override
    protected void bindParam(Bundle savedInstanceState) {

    }

    /**
     * Focuses the reply field and opens the keyboard, with a hint naming who is being replied to.
     * The hint uses the comment author when a comment is given, otherwise the applicant, and it
     * stays empty when both are null.
     */
    public void showCommentView(Comment comment){
        String hint = "";
        if(applicant!=null){
            hint = String.format(getString(R.string.reply_pattern),applicant.getUser().getNickname());
        }
        if(comment != null){
            hint = String.format(getString(R.string.reply_pattern),comment.getComment_from().getNickname());
        }
        etComment.requestFocus();
        etComment.setHint(hint);
        SystemUtil.showKeyboard(InvitationDetailApplicantCommentsActivity.this, etComment);
    }

    /**
     * Returns the reply field to its idle state: empty text, the default comment hint, the
     * keyboard hidden and focus cleared.
     */
    final void hideCommentView(){
        etComment.setText(null);
        etComment.setHint(R.string.game_detail_comment_hint);
        SystemUtil.hideKeyboard(InvitationDetailApplicantCommentsActivity.this);
        etComment.clearFocus();
    }

    /**
     * Decides what a click on a reply does. When the reply's author id equals the logged-in user's
     * id, a dialog listing the R.array.copy items opens with CommentMenuSelectionListener. A reply
     * by any other author opens the reply field aimed at that author.
     */
    final void replyToComment(Comment comment) {
        replyTo = comment;
        if (replyTo.getComment_from().getUser_id() == LoginUser.getInstance(mContext).userId) {
            new MaterialDialog.Builder(mContext)
                    .items(R.array.copy)
                    .itemsCallback(new CommentMenuSelectionListener(InvitationDetailApplicantCommentsActivity.this))
                    .dividerColor(ContextCompat.getColor(mContext, R.color.text_color_dividers))
                    .show();
        } else {
            showCommentView(comment);
        }
    }

    /**
     * Draws the applicant row and the reply rows from its own reference to the activity's items
     * list.
     */
    public class ApplicantCommentAdapter extends YZRecyclerAdapter<RecyclerView.ViewHolder>{
        final InvitationDetailApplicantCommentsActivity activity = InvitationDetailApplicantCommentsActivity.this;
        Context context;
        List<ListItemModel> items;

        public ApplicantCommentAdapter(Context context, List<ListItemModel> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getBasicItemViewType(int position) {
            // Not used for row types, because getItemViewType below takes them from items.
            return 0;
        }

        @Override
        public int getBasicItemCount() {
            return items == null?0:items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The base class returns Integer.MIN_VALUE for some positions. That value is passed
            // through, and every other position takes the view type stored in items.
            int viewType = super.getItemViewType(position);
            return viewType!=Integer.MIN_VALUE?items.get(position).getViewType():viewType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            View view;
            switch (viewType) {
                case VIEW_TYPE_COMMENT:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_applicant_comment, parent, false);
                    holder = new ApplicantCommentViewHolder(view);
                    break;
                case VIEW_TYPE_COMMENT_SUB:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_applicant_comment_sub, parent, false);
                    holder = new ApplicantCommentSubViewHolder(view);
                    break;
                // An unknown type is logged and null is returned.
                default:
                    Timber.e("unknown viewType: %d",viewType);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The branch is chosen by holder class, which follows from the view type the holder
            // was created for.
            if(holder instanceof ApplicantCommentViewHolder){
                ApplicantCommentViewHolder commentHolder = (ApplicantCommentViewHolder) holder;
                final  ApplicantComment comment = (ApplicantComment) items.get(position).getData();
                commentHolder.ivUserAvatar.setImageURI(Uri.parse(comment.getUser().getAvatar()));
                commentHolder.tvUserNickname.setText(comment.getUser().getNickname());
                commentHolder.tvUserTeamName.setText(String.format(context.getString(R.string.from_team_pattern), comment.getTeam().getName()));
                commentHolder.tvCommentTime.setText(comment.getCreated_time());
                commentHolder.tvCommentContent.setText(comment.getContent());
                // The reply count view is always hidden on this screen.
                commentHolder.tvCommentCount.setVisibility(View.GONE);
                // Tapping the applicant's text goes through ShowCommentViewClickListener with this
                // adapter.
                commentHolder.tvCommentContent.setOnClickListener(new ShowCommentViewClickListener(this));
            }
            else if(holder instanceof ApplicantCommentSubViewHolder){
                ApplicantCommentSubViewHolder commentSubHolder = (ApplicantCommentSubViewHolder) holder;
                final  Comment subComment = (Comment) items.get(position).getData();
                // The reply author's nickname is formatted through the at_pattern string.
                commentSubHolder.tvUserNickname.setText(String.format(context.getString(R.string.at_pattern), subComment.getComment_from().getNickname()));
                commentSubHolder.tvCommentTime.setText(subComment.getCreated_time());
                commentSubHolder.tvCommentContent.setText(subComment.getContent());
                // Tapping a reply's text goes through CommentClickListener with this adapter and
                // that reply.
                commentSubHolder.tvCommentContent.setOnClickListener(new CommentClickListener(this,subComment));
            }
        }
    }

    /**
     * Views of the applicant row, bound by ButterKnife from the row's item view.
     */
    public static class ApplicantCommentViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.iv_user_avatar)
        SimpleDraweeView ivUserAvatar;
        @Bind(R.id.tv_user_nickname)
        TextView tvUserNickname;
        @Bind(R.id.tv_user_team_name)
        TextView tvUserTeamName;
        @Bind(R.id.tv_comment_time)
        TextView tvCommentTime;
        @Bind(R.id.tv_comment_content)
        TextView tvCommentContent;
        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;
        public ApplicantCommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Views of a reply row. Its ids repeat those of the applicant row, but they are looked up only
     * inside this row's own view.
     */
    public static class ApplicantCommentSubViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.tv_user_nickname)
        TextView tvUserNickname;
        @Bind(R.id.tv_comment_time)
        TextView tvCommentTime;
        @Bind(R.id.tv_comment_content)
        TextView tvCommentContent;

        public ApplicantCommentSubViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
