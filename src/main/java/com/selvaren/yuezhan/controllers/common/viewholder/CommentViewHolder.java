/*
 * Binds one comment to a row. The commenter's avatar and nickname each get a click listener for
 * that user, and the time is shown as given. The content is either plain text or, for a reply, a
 * formatted string whose @nickname part is a tappable span for the replied-to user.
 */
package com.selvaren.yuezhan.controllers.common.viewholder;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.customview.ClickPreventableTextView;
import com.selvaren.yuezhan.models.team.Comment;
import com.selvaren.yuezhan.models.user.User;

public class CommentViewHolder extends RecyclerView.ViewHolder {

    public View view;
    @Bind(R.id.iv_avatar)
    public SimpleDraweeView ivAvatar;
    @Bind(R.id.tv_user_nickname)
    public TextView tvNickname;
    @Bind(R.id.tv_comment_time)
    public TextView tvCommentTime;
    @Bind(R.id.tv_comment_content)
    public ClickPreventableTextView tvContent;

    public CommentViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        this.view = view;
    }

    /**
     * The comment, its user and the user's avatar string must be non-null, because Uri.parse
     * rejects null.
     */
    public void initData(final Context context, Comment comment) {

        User comment_user = comment.getUser();
        final User reply_user = comment.getReply_to();

        // comment user
        ivAvatar.setImageURI(Uri.parse(comment_user.getAvatar()));
        ivAvatar.setOnClickListener(new CommentAvatarClickListener(this,context,comment_user));
        tvNickname.setText(comment_user.getNickname());
        tvNickname.setOnClickListener(new CommentNameClickListener(this,context,comment_user));
        // comment time
        tvCommentTime.setText(comment.getCreated_time());

        if (reply_user == null) {
            tvContent.setText(comment.getContent());
        } else {
            // configure the reply text with a clickable "@nickname" after "回复"
            String replyTextTpl = context.getString(R.string.comment_content_with_reply);
            String replyText = String.format(replyTextTpl, reply_user.getNickname(), comment.getContent());
            // The span offsets assume the formatted template begins with 回复, then @ and the
            // nickname. For nickname Tom, start is 2 and end is 2 + 1 + 3 = 6, so characters 2 to
            // 5, @Tom, are tappable.
            int fullStart = "回复".length();
            int fullEnd = fullStart + "@".length() + reply_user.getNickname().length();
            SpannableStringBuilder spannableString = new SpannableStringBuilder(replyText);
            tvContent.setLinksClickable(true);
            spannableString.setSpan(new ReplyUserClickableSpan(this,context,reply_user), fullStart, fullEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(spannableString);
            // LinkMovementMethod routes taps to the span; without it the span renders but does not
            // respond.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
