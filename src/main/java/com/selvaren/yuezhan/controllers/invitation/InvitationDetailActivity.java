/*
 * Shows one match invitation as a scrolling list, with a collapsible reply box and share and chat
 * actions. onCreate binds the views, initViews hands the shared items list to the adapter, and
 * loadInvitationDetail asks APIInviteRequest for the invitation using invitationId and messageId.
 * updateItems clears items and rebuilds it from invitation, game, applicantTeams and
 * applicantComments, then notifies the adapter. The adapter turns each ListItemModel into a row by
 * its view type. Row listeners receive the adapter and their item, and showCommentView and
 * hideCommentView resize the comment bar by changing its height.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.base.YZBaseFragmentActivity;
import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerAdapter;
import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerView;
import com.selvaren.yuezhan.controllers.common.viewholder.HeaderViewHolder;
import com.selvaren.yuezhan.models.ListItemModel;
import com.selvaren.yuezhan.models.game.Game;
import com.selvaren.yuezhan.models.home.Team;
import com.selvaren.yuezhan.models.invitation.ApplicantComment;
import com.selvaren.yuezhan.models.invitation.GameInvitation;
import com.selvaren.yuezhan.models.team.Comment;
import com.selvaren.yuezhan.service.APIInviteRequest;
import com.selvaren.yuezhan.utils.SystemUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import timber.log.Timber;

/**
 * Implements UMShareListener so the share panel opened from the menu reports back through
 * onResult, onError and onCancel.
 */
public class InvitationDetailActivity extends YZBaseFragmentActivity implements UMShareListener {
    /**
     * Intent extra key written by startInstance and read back in bindParam.
     */
    public static final String OUT_EXTRA_INVITATION_ID = "invitationId";
    /**
     * Footer kinds stored under "footerType" in a footer row's map. bindFooter handles 1, 2, 3, 5
     * and 6 explicitly, so FOOTER_TYPE_APPLY (4) and any other value take its default branch,
     * which shows the apply button.
     */
    public static final int FOOTER_TYPE_APPLY = 4;
    public static final int FOOTER_TYPE_CANCEL = 2;
    public static final int FOOTER_TYPE_NONE = 1;
    public static final int FOOTER_TYPE_PRIVATE_INFO = 5;
    public static final int FOOTER_TYPE_REJECT = 6;
    public static final int FOOTER_TYPE_SUCCESS = 3;
    /**
     * Row view types carried by each ListItemModel and used as keys in onCreateItemViewHolder.
     * They are a separate number space from the footer types, even where values coincide, such as
     * 5 and 6. COMMENT and COMMENT_SHRINK use the same holder and differ only in whether the reply
     * count is shown.
     */
    public static final int VIEW_TYPE_COMMENT = 5;
    public static final int VIEW_TYPE_COMMENT_SHRINK = 6;
    public static final int VIEW_TYPE_COMMENT_SUB = 7;
    public static final int VIEW_TYPE_HEADER = 3;
    public static final int VIEW_TYPE_INVITATION_FOOTER = 8;
    public static final int VIEW_TYPE_INVITATION_INFO = 1;
    public static final int VIEW_TYPE_INVITATION_INFO_PRIVATE = 2;
    public static final int VIEW_TYPE_TEAM = 4;
    public static final int VIEW_TYPE_PRIVATE_TWO_OPTIONS = 9;
    InvitationDetailAdapter adapter;
    /**
     * Applicant comment the open reply is attached to, set by showCommentView. It stays null when
     * a reply's parent cannot be found.
     */
    ApplicantComment selectedComment;
    /**
     * Loaded applicant comments. loadComments uses their count as the next page offset, so this
     * must be non-null before a non-refresh load.
     */
    List<ApplicantComment> applicantComments;
    List<Team> applicantTeams;
    /**
     * Offset of the last comment page requested: 0 on refresh, otherwise the number already
     * loaded.
     */
    int commentOffset = 0;
    @Bind(R.id.editText)
    EditText etComment;
    /**
     * Game created from an accepted invitation. updateItems reads it only for status 1 and omits
     * it from the footer map when null.
     */
    Game game;
    @Bind(R.id.ly_comment)
    LinearLayout layoutComment;
    /**
     * The one list instance the adapter renders. updateItems clears and refills it in place, so
     * replacing it with a new list would disconnect the adapter.
     */
    List<ListItemModel> items = new ArrayList();
    int invitationId;
    GameInvitation invitation;
    /**
     * Message id sent with the detail request. It stays 0 unless a deep link carries message_id.
     */
    int messageId;
    @Bind(R.id.recyclerView)
    YZRecyclerView recyclerView;
    /**
     * Reply currently being answered, or null when replying to a top-level applicant comment.
     */
    Comment replyComment;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.tool_bar)
    Toolbar toolbar;

    /**
     * Holder for a reply row under an applicant comment. The constructor lets ButterKnife fill the
     * fields from the inflated view.
     */
    public class ApplicantCommentSubViewHolder extends RecyclerView.ViewHolder {
        @Bind({R.id.tv_comment_content})
        TextView tvCommentContent;
        @Bind({R.id.tv_comment_time})
        TextView tvCommentTime;
        @Bind({R.id.tv_user_nickname})
        TextView tvUserNickname;

        public ApplicantCommentSubViewHolder(View view) {
            super(view);
            ButterKnife.bind((Object) this, view);
        }
    }

    /**
     * Holder for an applicant comment row, used for both the expanded and the collapsed view
     * types.
     */
    public class ApplicantCommentViewHolder extends RecyclerView.ViewHolder {
        @Bind({R.id.iv_user_avatar})
        SimpleDraweeView ivUserAvatar;
        @Bind({R.id.tv_comment_content})
        TextView tvCommentContent;
        @Bind({R.id.tv_comment_count})
        TextView tvCommentCount;
        @Bind({R.id.tv_comment_time})
        TextView tvCommentTime;
        @Bind({R.id.tv_user_nickname})
        TextView tvUserNickname;
        @Bind({R.id.tv_user_team_name})
        TextView tvUserTeamName;

        public ApplicantCommentViewHolder(View view) {
            super(view);
            ButterKnife.bind((Object) this, view);
        }
    }

    /**
     * Holder for an applicant team row with agree and reject buttons.
     */
    public class ApplicantTeamViewHolder extends RecyclerView.ViewHolder {
        @Bind({R.id.btn_agree})
        Button btnAgree;
        @Bind({R.id.btn_reject})
        Button btnReject;
        @Bind({R.id.iv_user_avatar})
        SimpleDraweeView ivUserAvatar;
        @Bind({R.id.tv_user_nickname})
        TextView tvUserNickname;
        @Bind({R.id.tv_user_team_name})
        TextView tvUserTeamName;

        public ApplicantTeamViewHolder(View view) {
            super(view);
            ButterKnife.bind((Object) this, view);
        }
    }

    /**
     * Holder for the private invitation row that offers agree and reject choices.
     */
    public class InvitationFooterTwoOptionsViewHolder extends RecyclerView.ViewHolder {
        @Bind({R.id.btn_agree})
        Button btnAgree;
        @Bind({R.id.btn_reject})
        Button btnReject;
        @Bind({R.id.tv_title})
        TextView tvTitle;

        public InvitationFooterTwoOptionsViewHolder(View view) {
            super(view);
            ButterKnife.bind((Object) this, view);
        }
    }

    /**
     * Holder for the single footer row whose text and apply button vary with the footer type.
     */
    public class InvitationFooterViewHolder extends RecyclerView.ViewHolder {
        @Bind({R.id.btn_apply})
        Button btnApply;
        @Bind({R.id.tv_title})
        TextView tvTitle;

        public InvitationFooterViewHolder(View view) {
            super(view);
            ButterKnife.bind((Object) this, view);
        }
    }

    /**
     * Holder for the private invitation card, which shows both teams.
     */
    public class InvitationPrivateViewHolder extends RecyclerView.ViewHolder {
        @Bind({R.id.ib_away_logo})
        SimpleDraweeView ibAwayLogo;
        @Bind({R.id.ib_home_logo})
        SimpleDraweeView ibHomeLogo;
        @Bind({R.id.tv_away_team_name})
        TextView tvAwayTeamName;
        @Bind({R.id.tv_court})
        TextView tvCourt;
        @Bind({R.id.tv_home_team_name})
        TextView tvHomeTeamName;
        @Bind({R.id.tv_open_time})
        TextView tvOpenTime;
        @Bind({R.id.tv_remark})
        TextView tvRemark;

        public InvitationPrivateViewHolder(View view) {
            super(view);
            ButterKnife.bind((Object) this, view);
        }
    }

    /**
     * Holder for the public invitation card, which shows the inviter team.
     */
    public class InvitationViewHolder extends RecyclerView.ViewHolder {
        @Bind({R.id.iv_team_logo})
        SimpleDraweeView ivTeamLogo;
        @Bind({R.id.layout_team})
        RelativeLayout layoutTeam;
        @Bind({R.id.tv_author_name})
        TextView tvAuthorName;
        @Bind({R.id.tv_court})
        TextView tvCourt;
        @Bind({R.id.tv_created_time})
        TextView tvCreatedTime;
        @Bind({R.id.tv_open_time})
        TextView tvOpenTime;
        @Bind({R.id.tv_remark})
        TextView tvRemark;
        @Bind({R.id.tv_team_name})
        TextView tvTeamName;

        public InvitationViewHolder(View view) {
            super(view);
            ButterKnife.bind((Object) this, view);
        }
    }

    /**
     * Adapter over the activity's items list. Each position's row type and data come from the
     * ListItemModel stored there.
     */
    public class InvitationDetailAdapter extends YZRecyclerAdapter<RecyclerView.ViewHolder> {
        final InvitationDetailActivity activity = InvitationDetailActivity.this;
        Context context;
        List<ListItemModel> items;

        /**
         * A null list counts as zero rows.
         */
        @Override
        public int getBasicItemCount() {
            return this.items == null ? 0 : this.items.size();
        }

        /**
         * Returns 0 for every position; the type actually used for item rows comes from the
         * ListItemModel in getItemViewType.
         */
        @Override
        public int getBasicItemViewType(int position) {
            return 0;
        }

        public InvitationDetailAdapter(Context context, List<ListItemModel> items) {
            this.context = context;
            this.items = items;
        }

        /**
         * Keeps the base adapter's answer unless it is Integer.MIN_VALUE. In that case position is
         * used directly as an index into items and the model's own view type is returned.
         */
        @Override
        public int getItemViewType(int position) {
            int type = super.getItemViewType(position);
            if (type != Integer.MIN_VALUE) {
                return this.items.get(position).getViewType();
            }
            return type;
        }

        /**
         * Each layout is inflated against parent without attaching to it, so the RecyclerView can
         * add the row itself.
         */
        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            // An unknown type logs and returns null.
            switch (viewType) {
                case VIEW_TYPE_INVITATION_INFO:
                    return new InvitationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_invitation_info, parent, false));
                case VIEW_TYPE_INVITATION_INFO_PRIVATE:
                    return new InvitationPrivateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_invitation_info_private, parent, false));
                case VIEW_TYPE_HEADER:
                    return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_section_title, parent, false));
                case VIEW_TYPE_TEAM:
                    return new ApplicantTeamViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_applicant_team, parent, false));
                case VIEW_TYPE_COMMENT:
                case VIEW_TYPE_COMMENT_SHRINK:
                    return new ApplicantCommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_applicant_comment, parent, false));
                case VIEW_TYPE_COMMENT_SUB:
                    return new ApplicantCommentSubViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_applicant_comment_sub, parent, false));
                case VIEW_TYPE_INVITATION_FOOTER:
                    return new InvitationFooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_invitation_footer, parent, false));
                case VIEW_TYPE_PRIVATE_TWO_OPTIONS:
                    return new InvitationFooterTwoOptionsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_invitation_footer_two_options, parent, false));
                default:
                    Timber.e("unknown viewType: %d", Integer.valueOf(viewType));
                    return null;
            }
        }

        /**
         * Dispatch is by holder class, not view type, so COMMENT and COMMENT_SHRINK both reach
         * bindApplicantComment, which reads the type again. A header row's data must be a String.
         */
        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof InvitationViewHolder) {
                bindInfo(holder, position);
            } else if (holder instanceof InvitationPrivateViewHolder) {
                bindPrivateInfo(holder, position);
            } else if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).tvTitle.setText((String) this.items.get(position).getData());
            } else if (holder instanceof ApplicantTeamViewHolder) {
                bindApplicantTeam(holder, position);
            } else if (holder instanceof ApplicantCommentViewHolder) {
                bindApplicantComment(holder, position);
            } else if (holder instanceof ApplicantCommentSubViewHolder) {
                bindApplicantCommentSub(holder, position);
            } else if (holder instanceof InvitationFooterViewHolder) {
                bindFooter(holder, position);
            } else if (holder instanceof InvitationFooterTwoOptionsViewHolder) {
                bindFooterTwoOptions(holder, position);
            }
        }

        /**
         * The row data must be a GameInvitation. The inviter team fills the home side and the away
         * team fills the away side. Each logo and the court get a listener that is given this
         * adapter and the invitation.
         */
        private void bindPrivateInfo(RecyclerView.ViewHolder holder, int position) {
            InvitationPrivateViewHolder privateHolder = (InvitationPrivateViewHolder) holder;
            GameInvitation item = (GameInvitation) this.items.get(position).getData();
            privateHolder.ibHomeLogo.setImageURI(Uri.parse(item.getInviter_team().getLogo()));
            privateHolder.ibAwayLogo.setImageURI(Uri.parse(item.getAway_team().getLogo()));
            privateHolder.tvHomeTeamName.setText(item.getInviter_team().getName());
            privateHolder.tvAwayTeamName.setText(item.getAway_team().getName());
            privateHolder.tvOpenTime.setText(item.getGame_time());
            privateHolder.tvCourt.setText(item.getCourt().getName());
            privateHolder.tvRemark.setText(item.getRemark());
            privateHolder.ibHomeLogo.setOnClickListener(new InviterTeamClickListener2(this, item));
            privateHolder.ibAwayLogo.setOnClickListener(new AwayTeamClickListener(this, item));
            privateHolder.tvCourt.setOnClickListener(new GameCourtClickListener(this, item));
        }

        /**
         * The row data must be a GameInvitation. The whole team layout opens the inviter team, and
         * the court text has its own listener.
         */
        private void bindInfo(RecyclerView.ViewHolder holder, int position) {
            InvitationViewHolder infoHolder = (InvitationViewHolder) holder;
            GameInvitation item = (GameInvitation) this.items.get(position).getData();
            infoHolder.ivTeamLogo.setImageURI(Uri.parse(item.getInviter_team().getLogo()));
            infoHolder.tvTeamName.setText(item.getInviter_team().getName());
            infoHolder.tvAuthorName.setText(item.getInviter_team().getAuthor_name());
            infoHolder.tvCreatedTime.setText(item.getCreated_time());
            infoHolder.tvOpenTime.setText(item.getGame_time());
            infoHolder.tvCourt.setText(item.getCourt().getName());
            infoHolder.tvRemark.setText(item.getRemark());
            infoHolder.layoutTeam.setOnClickListener(new InviterTeamClickListener(this, item));
            infoHolder.tvCourt.setOnClickListener(new InvitationCourtClickListener(this, item));
        }

        /**
         * The row data must be a Team. The team name is formatted into from_team_pattern, and the
         * avatar and both buttons receive listeners that hold that team.
         */
        private void bindApplicantTeam(RecyclerView.ViewHolder holder, int position) {
            ApplicantTeamViewHolder applicantHolder = (ApplicantTeamViewHolder) holder;
            Team team = (Team) this.items.get(position).getData();
            applicantHolder.ivUserAvatar.setImageURI(Uri.parse(team.getLogo()));
            applicantHolder.ivUserAvatar.setOnClickListener(new TeamClickListener(this, team));
            applicantHolder.tvUserNickname.setText(team.getApplicant_name());
            applicantHolder.tvUserTeamName.setText(String.format(this.context.getString(R.string.from_team_pattern), new Object[]{team.getName()}));
            applicantHolder.btnReject.setOnClickListener(new RejectApplyClickListener(this, team));
            applicantHolder.btnAgree.setOnClickListener(new AgreeApplyClickListener(this, team));
        }

        /**
         * The row data must be an ApplicantComment. Its user supplies the avatar and nickname, and
         * its team supplies the from-team line.
         */
        private void bindApplicantComment(RecyclerView.ViewHolder holder, int position) {
            ApplicantCommentViewHolder commentHolder = (ApplicantCommentViewHolder) holder;
            ApplicantComment comment = (ApplicantComment) this.items.get(position).getData();
            commentHolder.ivUserAvatar.setImageURI(Uri.parse(comment.getUser().getAvatar()));
            commentHolder.ivUserAvatar.setOnClickListener(new ApplicantProfileClickListener(this, comment));
            commentHolder.tvUserNickname.setText(comment.getUser().getNickname());
            commentHolder.tvUserTeamName.setText(String.format(this.context.getString(R.string.from_team_pattern), new Object[]{comment.getTeam().getName()}));
            commentHolder.tvCommentTime.setText(comment.getCreated_time());
            commentHolder.tvCommentContent.setText(comment.getContent());
            // The reply count shows only on collapsed rows that have replies; for example, three
            // replies format applicant_comments_pattern with 3. Expanded rows always hide it
            // because their replies follow as separate rows.
            if (this.items.get(position).getViewType() == VIEW_TYPE_COMMENT_SHRINK) {
                if (comment.getComments().size() > 0) {
                    commentHolder.tvCommentCount.setVisibility(View.VISIBLE);
                    commentHolder.tvCommentCount.setText(String.format(this.context.getString(R.string.applicant_comments_pattern), new Object[]{Integer.valueOf(comment.getComments().size())}));
                } else {
                    commentHolder.tvCommentCount.setVisibility(View.GONE);
                }
            } else {
                commentHolder.tvCommentCount.setVisibility(View.GONE);
            }
            // The listener is attached even when the count is GONE, and a hidden view receives no
            // clicks.
            commentHolder.tvCommentCount.setOnClickListener(new ApplicantCommentClickListener(this, comment));
            // Tapping the content starts a reply to this comment; the listener also receives the
            // row position.
            commentHolder.tvCommentContent.setOnClickListener(new ApplicantReplyClickListener(this, comment, position));
        }

        /**
         * The row data must be a Comment. The author's nickname is formatted with at_pattern.
         */
        private void bindApplicantCommentSub(RecyclerView.ViewHolder holder, int position) {
            ApplicantCommentSubViewHolder subHolder = (ApplicantCommentSubViewHolder) holder;
            Comment comment = (Comment) this.items.get(position).getData();
            subHolder.tvUserNickname.setText(String.format(this.context.getString(R.string.at_pattern), new Object[]{comment.getComment_from().getNickname()}));
            subHolder.tvCommentTime.setText(comment.getCreated_time());
            subHolder.tvCommentContent.setText(comment.getContent());
            subHolder.tvCommentContent.setOnClickListener(new CommentReplyClickListener(this, comment, position));
        }

        private void bindFooter(RecyclerView.ViewHolder holder, int position) {
            InvitationFooterViewHolder footerHolder = (InvitationFooterViewHolder) holder;
            Map<String, Object> data = (Map) this.items.get(position).getData();
            // The map must hold an Integer "footerType". FOOTER_TYPE_SUCCESS also reads "game",
            // FOOTER_TYPE_REJECT reads "invitation", and the default case reads "applyTeamCount".
            switch (((Integer) data.get("footerType")).intValue()) {
                case FOOTER_TYPE_NONE:
                    footerHolder.btnApply.setVisibility(View.GONE);
                    footerHolder.tvTitle.setText(R.string.invitation_no_apply);
                    // Each case returns as soon as the footer is set, so no later case or listener
                    // setup runs.
                    return;
                case FOOTER_TYPE_CANCEL:
                    footerHolder.btnApply.setVisibility(View.GONE);
                    footerHolder.tvTitle.setText(R.string.invitation_cancelled);
                    return;
                case FOOTER_TYPE_SUCCESS:
                    footerHolder.btnApply.setVisibility(View.GONE);
                    Game game = (Game) data.get("game");
                    if (game == null) {
                        footerHolder.tvTitle.setText("");
                        return;
                    }
                    // The two team names of the created game fill invitation_success.
                    String str = String.format(this.context.getString(R.string.invitation_success), new Object[]{game.getHome().getName(), game.getAway().getName()});
                    SpannableString ss = new SpannableString(str);
                    // the last four characters link to the game
                    ss.setSpan(new InvitationSuccessSpan(this, game), str.length() - 4, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    footerHolder.tvTitle.setText(ss);
                    // LinkMovementMethod is needed so the clickable span on the title receives
                    // taps.
                    footerHolder.tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
                    return;
                case FOOTER_TYPE_PRIVATE_INFO:
                    footerHolder.btnApply.setVisibility(View.GONE);
                    footerHolder.tvTitle.setText(R.string.invitation_private_waiting_info);
                    return;
                case FOOTER_TYPE_REJECT:
                    footerHolder.btnApply.setVisibility(View.GONE);
                    GameInvitation invitation = (GameInvitation) data.get("invitation");
                    // The publisher or an admin sees the was-rejected text; any other viewer sees
                    // the reject-inviter text.
                    if (invitation.is_publish_user() || invitation.is_admin()) {
                        footerHolder.tvTitle.setText(R.string.invitation_private_was_rejected);
                        return;
                    } else {
                        footerHolder.tvTitle.setText(R.string.invitation_private_reject_invitor);
                        return;
                    }
                default:
                    footerHolder.btnApply.setVisibility(View.VISIBLE);

                    // The map must contain "applyTeamCount" here, or unboxing fails.
                    int count = ((Integer) data.get("applyTeamCount")).intValue();
                    if (count == 0) {
                        footerHolder.tvTitle.setText(R.string.invitation_no_apply);
                    } else {
                        // countLength is the number of digits in count; for example, 12 gives 2.
                        // The enlarging and coloring spans cover that many leading characters, so
                        // they mark the number only if invitation_team_apply places it first.
                        int countLength = ("" + count).length();
                        Spannable message = new SpannableString(String.format(this.context.getString(R.string.invitation_team_apply), new Object[]{Integer.valueOf(count)}));
                        message.setSpan(new RelativeSizeSpan(2.0f), 0, countLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        message.setSpan(new ForegroundColorSpan(ContextCompat.getColor(InvitationDetailActivity.this.mContext, R.color.color_primary)), 0, countLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        footerHolder.tvTitle.setText(message);
                    }
                    // The apply listener is set whether or not any team has applied.
                    footerHolder.btnApply.setOnClickListener(new ChallengeClickListener(this));
                    return;
            }
        }

        /**
         * The row data must be a Team, and its name fills invitation_private_pattern.
         */
        private void bindFooterTwoOptions(RecyclerView.ViewHolder holder, int position) {
            InvitationFooterTwoOptionsViewHolder staticHolder = (InvitationFooterTwoOptionsViewHolder) holder;
            Team team = (Team) this.items.get(position).getData();
            staticHolder.tvTitle.setText(String.format(this.context.getString(R.string.invitation_private_pattern), team.getName()));
            staticHolder.btnAgree.setOnClickListener(new AgreeInvitationClickListener(this, team));
            staticHolder.btnReject.setOnClickListener(new RejectInvitationClickListener(this, team));
        }
    }

    /**
     * Starts this screen with the invitation id stored under OUT_EXTRA_INVITATION_ID.
     */
    public static void startInstance(Context context, int invitationId) {
        Intent intent = new Intent(context, InvitationDetailActivity.class);
        intent.putExtra(OUT_EXTRA_INVITATION_ID, invitationId);
        context.startActivity(intent);
    }

    @Override
    protected void bindParam(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The bundle holds the launching intent's extras. A deep-link URI below overrides the
            // id with its "id" query value (and "message_id" when present); both must parse as
            // integers.
            this.invitationId = getIntent().getIntExtra(OUT_EXTRA_INVITATION_ID, 0);
        }
        // Deep-link data, when present, replaces any id taken from the extras.
        Uri intentUri = getIntent().getData();
        if (intentUri != null) {
            this.invitationId = Integer.valueOf(intentUri.getQueryParameter("id")).intValue();
            // A link without message_id (not opened from a message) keeps messageId 0.
            String messageIdText = intentUri.getQueryParameter("message_id");
            if (messageIdText != null) {
                this.messageId = Integer.valueOf(messageIdText).intValue();
            }
        }
    }

    /**
     * The content view must be set before ButterKnife.bind so the ids resolve. initViews must run
     * before loadInvitationDetail, which uses swipeRefreshLayout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_detail);
        ButterKnife.bind(this);
        initViews();
        loadInvitationDetail();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than 0 (RESULT_CANCELED) reloads the detail; RESULT_OK is -1, so it
        // triggers a reload.
        if (resultCode != 0) {
            loadInvitationDetail();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Back while the comment field has focus only closes the reply box. The event is not
        // passed to super, so the activity's own back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.etComment.hasFocus()) {
            hideCommentView();
            result = false;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The menu is cleared first so only one of the three menu resources is ever shown.
        menu.clear();
        // The publisher of an invitation still at status 0 gets the publisher menu. A null
        // invitation, or the publisher at any other status, gets the plain share menu. Everyone
        // else also gets chat.
        if (this.invitation != null && this.invitation.is_publish_user() && this.invitation.getStatus() == 0) {
            getMenuInflater().inflate(R.menu.menu_invitation_detail_publisher, menu);
        } else if (this.invitation == null || this.invitation.is_publish_user()) {
            getMenuInflater().inflate(R.menu.share, menu);
        } else {
            getMenuInflater().inflate(R.menu.share_has_chat, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.cancel_action) {
            // The confirm dialog's positive button triggers InvitationCancelClickListener, which
            // is given this activity.
            new MaterialDialog.Builder(this).title(R.string.title_dialog_game_cancel).content(R.string.dialog_game_cancel_content).negativeText(R.string.cancel).positiveText(R.string.button_confirm).onPositive(new InvitationCancelClickListener(this)).show();
        } else if (item.getItemId() == R.id.share_action && this.invitation != null) {
            // Share does nothing until the detail has loaded; chat is only offered once it has.
            UMImage descImg = new UMImage(this, this.invitation.getInviter_team().getLogo());
            // The share title is the inviter team's name followed by a fixed suffix.
            String title = this.invitation.getInviter_team().getName() + " 发起了一个约战邀请。";
            // The share text holds the game time and the court name.
            String content = String.format("时间:%s，地点:%s", new Object[]{this.invitation.getGame_time(), this.invitation.getCourt().getName()});
            String url = this.invitation.getShare_url();
            ShareContent wechatAndQQContent = new ShareContent();
            wechatAndQQContent.mTitle = title;
            wechatAndQQContent.mText = content;
            wechatAndQQContent.mMedia = descImg;
            wechatAndQQContent.mTargetUrl = url;
            // This second content joins the title and text into both its fields.
            ShareContent wechatContent = new ShareContent();
            wechatContent.mTitle = String.format(Locale.CHINA, "%s %s", new Object[]{title, content});
            wechatContent.mText = String.format(Locale.CHINA, "%s %s", new Object[]{title, content});
            wechatContent.mMedia = descImg;
            wechatContent.mTargetUrl = url;
            // Content entries are matched to platforms by position: QQ, QZONE and WEIXIN get
            // wechatAndQQContent, and WEIXIN_CIRCLE gets wechatContent. Results come back to this
            // activity as the share listener.
            new ShareAction(this).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).setContentList(wechatAndQQContent, wechatAndQQContent, wechatAndQQContent, wechatContent).setCallback(this).open();
        } else if (item.getItemId() == R.id.chat_action) {
            // The inviter team's user id is the chat target, and the author name is the chat
            // title. The chat opens only if RongIM has an instance.
            String phone = this.invitation.getInviter_team().getUser_id();
            String name = this.invitation.getInviter_team().getAuthor_name();
            if (RongIM.getInstance() != null) {
                RongIM.getInstance().startPrivateChat(this.mContext, phone, name);
            }
        }
        // Every selection is also passed to super, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks the server to cancel this invitation; InvitationCancelCallback receives the response.
     */
    final void cancelInvitation() {
        APIInviteRequest.cancel(this, this.invitationId, new InvitationCancelCallback(this));
    }

    /**
     * The comment bar starts collapsed at height 0. Its layout params must be
     * RelativeLayout.LayoutParams or the cast fails.
     */
    private void initViews() {
        setSupportActionBar(this.toolbar);
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) this.layoutComment.getLayoutParams();
        imageParams.height = 0;
        this.layoutComment.setLayoutParams(imageParams);
        // The adapter receives this.items itself, which is why updateItems edits that list in
        // place.
        this.adapter = new InvitationDetailAdapter(this.mContext, this.items);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.mContext);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setSwipeRefreshLayout(this.swipeRefreshLayout);
        // Pull-to-refresh and load-more events go to InvitationRefreshHandler. The comment field's
        // editor actions go to CommentEditorActionListener2.
        this.recyclerView.setActionHandler(new InvitationRefreshHandler(this));
        this.etComment.setOnEditorActionListener(new CommentEditorActionListener2(this));
    }

    /**
     * Opens the reply box for either an applicant comment or a sub comment (reply).
     * selectedComment is resolved so the reply can be attached to its parent.
     */
    public void showCommentView(ApplicantComment comment, Comment reply, int position) {
        this.selectedComment = comment;
        this.replyComment = reply;
        // a reply to a sub comment: find the applicant comment that contains it
        if (comment == null && reply != null) {
            // Matching is by comment id. If no match is found, selectedComment stays null. This
            // loop needs applicantComments to be loaded.
            for (int index = 0; index < this.applicantComments.size(); index++) {
                ApplicantComment applicantComment = this.applicantComments.get(index);
                boolean found = false;
                for (int i = 0; i < applicantComment.getComments().size(); i++) {
                    if (applicantComment.getComments().get(i).getComment_id() == reply.getComment_id()) {
                        found = true;
                        break;
                    }
                }
                if (found) {
                    this.selectedComment = applicantComment;
                    break;
                }
            }
        }
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) this.layoutComment.getLayoutParams();
        // -2 is WRAP_CONTENT, which reopens the bar that initViews and hideCommentView collapse to
        // 0.
        imageParams.height = -2;
        this.layoutComment.setLayoutParams(imageParams);
        // The hint names the person being replied to. A reply overrides a comment because it is
        // applied second, and with neither given the hint is empty.
        String str = "";
        if (comment != null) {
            str = String.format(getString(R.string.reply_pattern), new Object[]{comment.getUser().getNickname()});
        }
        if (reply != null) {
            str = String.format(getString(R.string.reply_pattern), new Object[]{reply.getComment_from().getNickname()});
        }
        // Focus is requested before the keyboard is shown so the keyboard targets this field.
        this.etComment.requestFocus();
        this.etComment.setHint(str);
        SystemUtil.showKeyboard(this, this.etComment);
    }

    /**
     * Resets the reply box: clears the text, restores the default hint, hides the keyboard and
     * collapses the bar. Clearing focus matters because onKeyDown checks it.
     */
    final void hideCommentView() {
        this.etComment.setText(null);
        this.etComment.setHint(R.string.game_detail_comment_hint);
        SystemUtil.hideKeyboard(this);
        this.etComment.clearFocus();
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) this.layoutComment.getLayoutParams();
        imageParams.height = 0;
        this.layoutComment.setLayoutParams(imageParams);
    }

    final void loadInvitationDetail() {
        // setRefreshing is called only when the spinner is not already running, such as on the
        // first load or after onActivityResult.
        if (!this.swipeRefreshLayout.isRefreshing()) {
            this.swipeRefreshLayout.setRefreshing(true);
        }
        // InvitationDetailCallback receives the response.
        APIInviteRequest.invitationDetail(this, this.invitationId, this.messageId, new InvitationDetailCallback(this));
    }

    /**
     * flag true reloads from the first comment. false continues after the comments already held;
     * for example, 20 loaded gives offset 20.
     */
    final void loadComments(boolean flag) {
        if (flag) {
            this.commentOffset = 0;
        } else {
            this.commentOffset = this.applicantComments.size();
        }
        APIInviteRequest.invitationComments(this, this.invitationId, this.commentOffset, new ApplicantCommentsCallback(this));
    }

    final void updateItems() {
        // items is cleared first, so a null invitation leaves the list empty.
        this.items.clear();
        Map<String, Object> footerData;
        if (this.invitation == null) {
            this.recyclerView.getAdapter().notifyDataSetChanged();
            return;
        }
        // Invitation type 2 shows the two-team private card; any other type shows the public card.
        if (2 == this.invitation.getInvitation_type()) {
            this.items.add(new ListItemModel(VIEW_TYPE_INVITATION_INFO_PRIVATE, this.invitation));
        } else {
            this.items.add(new ListItemModel(VIEW_TYPE_INVITATION_INFO, this.invitation));
        }
        // Status picks the rows after the card: -1 adds the cancelled footer, 1 the success footer
        // and 2 the rejected footer. Any other value adds the open-invitation rows, for example
        // status 0 with type 2 going to addTwoOptionsFooter.
        switch (this.invitation.getStatus()) {
            case -1:
                footerData = new HashMap();
                footerData.put("footerType", Integer.valueOf(FOOTER_TYPE_CANCEL));
                this.items.add(new ListItemModel(VIEW_TYPE_INVITATION_FOOTER, footerData));
                break;
            case 1:
                footerData = new HashMap();
                footerData.put("footerType", Integer.valueOf(FOOTER_TYPE_SUCCESS));
                // With no game the "game" key is absent, and bindFooter then shows an empty title.
                if (this.game != null) {
                    footerData.put("game", this.game);
                }
                this.items.add(new ListItemModel(VIEW_TYPE_INVITATION_FOOTER, footerData));
                break;
            case 2:
                footerData = new HashMap();
                footerData.put("footerType", Integer.valueOf(FOOTER_TYPE_REJECT));
                footerData.put("invitation", this.invitation);
                this.items.add(new ListItemModel(VIEW_TYPE_INVITATION_FOOTER, footerData));
                break;
            default:
                if (2 == this.invitation.getInvitation_type()) {
                    addTwoOptionsFooter();
                } else {
                    addApplicantItems();
                }
                break;
        }
        this.recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * The publisher or an admin sees a waiting footer. Any other viewer gets the agree-or-reject
     * row for the first applicant team, so applicantTeams must hold at least one team.
     */
    private void addTwoOptionsFooter() {
        if (invitation.is_admin() || invitation.is_publish_user()) {
            Map<String, Object> footerData = new HashMap();
            footerData.put("footerType", Integer.valueOf(FOOTER_TYPE_PRIVATE_INFO));
            items.add(new ListItemModel(VIEW_TYPE_INVITATION_FOOTER, footerData));
            return;
        }
        items.add(new ListItemModel(VIEW_TYPE_PRIVATE_TWO_OPTIONS, applicantTeams.get(0)));
    }

    private void addApplicantItems() {
        Map<String, Object> footerData;
        int applicantCount = 0;
        // The publisher or an admin sees the applicant teams and then the comments, or the
        // no-applicant footer when there are no teams. Other viewers see the comments, or the
        // apply footer only when there are none.
        if (this.invitation.is_admin() || this.invitation.is_publish_user()) {
            if (this.applicantTeams == null || this.applicantTeams.size() <= 0) {
                footerData = new HashMap();
                footerData.put("footerType", Integer.valueOf(FOOTER_TYPE_NONE));
                this.items.add(new ListItemModel(VIEW_TYPE_INVITATION_FOOTER, footerData));
            } else {
                this.items.add(new ListItemModel(VIEW_TYPE_HEADER, getString(R.string.title_applicant_temas)));
                while (applicantCount < this.applicantTeams.size()) {
                    this.items.add(new ListItemModel(VIEW_TYPE_TEAM, this.applicantTeams.get(applicantCount)));
                    applicantCount++;
                }
                addCommentItems();
            }
        } else if (this.applicantComments == null || this.applicantComments.size() <= 0) {
            footerData = new HashMap();
            footerData.put("footerType", Integer.valueOf(FOOTER_TYPE_APPLY));
            // The apply footer carries the applying team count that bindFooter's default branch
            // formats.
            footerData.put("applyTeamCount", this.invitation != null ? Integer.valueOf(this.invitation.getApply_team_count()) : Integer.valueOf(0));
            this.items.add(new ListItemModel(VIEW_TYPE_INVITATION_FOOTER, footerData));
        } else {
            addCommentItems();
        }
    }

    /**
     * Adds nothing when there are no comments. The publisher and admins get collapsed rows without
     * replies. Other viewers get each comment followed by its replies; for example, two comments
     * with 1 and 0 replies give header, C1, R1, C2.
     */
    private void addCommentItems() {
        if (this.applicantComments != null && this.applicantComments.size() != 0) {
            this.items.add(new ListItemModel(VIEW_TYPE_HEADER, getString(R.string.title_applicant_comments)));
            for (int i = 0; i < this.applicantComments.size(); i++) {
                ApplicantComment comment = this.applicantComments.get(i);
                if (this.invitation.is_admin() || this.invitation.is_publish_user()) {
                    this.items.add(new ListItemModel(VIEW_TYPE_COMMENT_SHRINK, comment));
                } else {
                    this.items.add(new ListItemModel(VIEW_TYPE_COMMENT, comment));
                    if (comment.getComments() != null) {
                        for (int ii = 0; ii < comment.getComments().size(); ii++) {
                            this.items.add(new ListItemModel(VIEW_TYPE_COMMENT_SUB, comment.getComments().get(ii)));
                        }
                    }
                }
            }
        }
    }

    /**
     * A successful share shows a fixed toast.
     */
    @Override
    public void onResult(SHARE_MEDIA platform) {
        SystemUtil.showToast(this.mContext, "分享成功");
    }

    /**
     * A failed share shows a fixed toast; the platform and error are not used.
     */
    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        SystemUtil.showToast(this.mContext, "分享失败");
    }

    /**
     * A cancelled share shows nothing.
     */
    @Override
    public void onCancel(SHARE_MEDIA platform) {
    }
}
