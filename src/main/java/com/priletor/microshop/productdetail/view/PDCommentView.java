/*
 * Shows a product's comment summary: a count line and, when comments exist, the first comment's
 * avatar, nickname and text. It also wires a link that asks the presenter to show all comments.
 * initView binds the child views during construction, and bindData then sets visibility and text
 * from a BestCommentBean that may be null.
 */
package com.priletor.microshop.productdetail.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.priletor.basebusiness.utils.ViewUtils;
import com.priletor.microshop.R;
import com.priletor.microshop.model.BestCommentBean;
import com.priletor.microshop.productdetail.fragment.presenter.ProductDetailPresenter;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.utils.collection.CollectionUtils;
import com.calravo.core.widget.CustomImageView;

public class PDCommentView extends RelativeLayout {
    private Context context;
    private CustomTextView commentCounts;
    private CustomTextView userName;
    private CustomTextView contentText;
    private CustomTextView lookAllText;
    private CustomImageView userAvatar;
    private LinearLayout commentContainer;
    private CustomTextView commentGood;

    public PDCommentView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public PDCommentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public PDCommentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        inflate(context, R.layout.biz_view_product_detail_comment, this);
        commentCounts = (CustomTextView) this.findViewById(R.id.ctv_comment_counts);
        userName = (CustomTextView) this.findViewById(R.id.comment_user_name);
        contentText = (CustomTextView) this.findViewById(R.id.ctv_comment_content);
        lookAllText = (CustomTextView) this.findViewById(R.id.ctv_look_allcomment);
        commentContainer = (LinearLayout) this.findViewById(R.id.ll_comment_container);
        userAvatar = (CustomImageView) this.findViewById(R.id.civ_comment_user);
        commentGood = (CustomTextView) this.findViewById(R.id.ctv_comment_good);
    }

    /**
     * commentCounts is always made visible first; the other parts are shown or hidden per case. A
     * null bean hides the praise label and the comment block and shows the no-comment text,
     * without changing this view's own visibility.
     */
    public void bindData(final BestCommentBean data, final ProductDetailPresenter presenter) {
        ViewUtils.setHidden(commentCounts, false);
        if (data != null) {
            ViewUtils.setHidden(this, false);
            String commentStr = "";
            // Counts above 999 are capped in the text: 1500 shows "999+", while 42 shows "42".
            if (data.getTotal_num() > 999) {
                commentStr = "999+";
            } else {
                commentStr = data.getTotal_num() + "";
            }
            String commentContent = String.format(getResources().getString(R.string.biz_product_detail_user_tip), commentStr);
            commentCounts.setText(commentContent);
            // A zero or negative count overwrites the formatted text with the no-comment string
            // and hides the comment block.
            if (data.getTotal_num() <= 0) {
                ViewUtils.setHidden(commentGood, true);
                ViewUtils.setHidden(commentContainer, true);
                commentCounts.setText(R.string.biz_product_detail_no_comment);
            } else {
                ViewUtils.setHidden(commentGood, false);
                ViewUtils.setHidden(commentContainer, false);
                // Only the first comment is shown. If the list is empty, the avatar, name and text
                // keep whatever they held before.
                if (!CollectionUtils.isEmpty(data.getComment_list())) {
                    BestCommentBean.CommentListBean commentListBean = data.getComment_list().get(0);
                    ImageLoader.getInstance().load(userAvatar, commentListBean.getHead_img());
                    userName.setText(commentListBean.getNick_name());
                    contentText.setText(commentListBean.getContent());
                }
                // The listener is set only when there are comments, and a null presenter makes the
                // tap do nothing.
                lookAllText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (presenter != null) {
                            presenter.showAllComments();
                        }
                    }
                });
            }
        } else {
            ViewUtils.setHidden(commentGood, true);
            ViewUtils.setHidden(commentContainer, true);
            commentCounts.setText(R.string.biz_product_detail_no_comment);
        }

    }
}
