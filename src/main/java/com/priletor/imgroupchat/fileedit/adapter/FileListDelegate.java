/*
 * Binds one FileEditBean row of the file list: a selection checkbox shown only while the presenter
 * reports editing, then one of three layouts chosen by the bean's type code, namely image
 * thumbnail, video cover with a play marker, or a file card with an icon by extension, name,
 * extension and size, followed by the upload time. Checkbox taps and row taps go to the presenter,
 * and row taps only outside editing. getFileType maps the ending of a file name to a FileType.
 */
package com.priletor.imgroupchat.fileedit.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.priletor.core.widget.recyclerview.ItemDelegate;
import com.priletor.core.widget.recyclerview.ViewHolder;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.fileedit.model.ExtBean;
import com.priletor.imgroupchat.fileedit.model.FileEditBean;
import com.priletor.imgroupchat.fileedit.presenter.FileEditPresenter;
import com.priletor.imgroupchat.utils.FileUtil;
import com.priletor.imgroupchat.utils.TimeUtil;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.utils.string.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class FileListDelegate extends ItemDelegate<FileEditBean, FileEditPresenter> {
    /**
     * Icon categories returned by getFileType; UNKNOWN covers every other ending.
     */
    public enum FileType {PPT, PDF, DOC, XLS,TXT,UNKNOWN};

    @Override
    public int getLayoutId() {
        return R.layout.layout_fileedit_item;
    }

    @Override
    public void convert(ViewHolder holder, FileEditBean bean, final int position) {
        // With no presenter the row is drawn as not editing.
        boolean edit = getPresenter() != null? getPresenter().isEditing() : false;
        final CheckBox checkBox = (CheckBox)holder.findView(R.id.cb_issel);
        if(edit){
            checkBox.setVisibility(View.VISIBLE);
        }else {
            checkBox.setVisibility(View.GONE);
        }
        // Checked state is always set from the bean, since a recycled row keeps the state of its
        // last item.
        checkBox.setChecked(bean.isSelected());
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the presenter to store the opposite of the bean's current value at the
                // position given at bind time.
                getPresenter().setItemSelected(position,!bean.isSelected());
            }
        });
        // Both containers are hidden first so a recycled row shows only the one for its type; a
        // type code other than 1, 2 or 3 shows neither.
        holder.findView(R.id.rl_video_image).setVisibility(View.GONE);
        holder.findView(R.id.rl_file).setVisibility(View.GONE);
        switch (bean.getType()){
            // image
            case 1:{
                holder.findView(R.id.rl_video_image).setVisibility(View.VISIBLE);
                holder.findView(R.id.iv_img_icon).setVisibility(View.VISIBLE);
                holder.findView(R.id.iv_video_icon).setVisibility(View.GONE);
                holder.findView(R.id.iv_video_tip).setVisibility(View.GONE);
                ImageLoader.getInstance().load(((SimpleDraweeView)holder.findView(R.id.iv_img_icon)),bean.getUrl());
                break;
            }
            // video
            case 2:{
                holder.findView(R.id.rl_video_image).setVisibility(View.VISIBLE);
                holder.findView(R.id.iv_img_icon).setVisibility(View.GONE);
                holder.findView(R.id.iv_video_icon).setVisibility(View.VISIBLE);
                holder.findView(R.id.iv_video_tip).setVisibility(View.VISIBLE);
                ImageLoader.getInstance().load(((SimpleDraweeView) holder.findView(R.id.iv_video_icon)), "");
                ExtBean extBean = bean.getExtBean();
                if(extBean != null) {
                    ImageLoader.getInstance().load(((SimpleDraweeView) holder.findView(R.id.iv_video_icon)), extBean.getFigure(), R.drawable.chat_item_image_background);
                }
                holder.findView(R.id.iv_video_tip).setVisibility(View.VISIBLE);
                break;
            }
            // other file
            case 3:{
                holder.findView(R.id.rl_file).setVisibility(View.VISIBLE);
                String filename = bean.getName();
                // A null name returns early, so the upload time and the row click listener are not
                // set for that row.
                if(filename == null){
                    return;
                }
                FileType filetype = getFileType(filename);
                ImageLoader imageLoader = ImageLoader.getInstance();
                // Stays the unknown icon unless getFileType matches one of the known endings.
                int resid = R.drawable.file_type_unknown;
                if(filetype == FileType.PPT){
                    resid = R.drawable.file_type_ppt;
                }else if(filetype == FileType.DOC){
                    resid = R.drawable.file_type_doc;
                }else if(filetype == FileType.PDF){
                    resid = R.drawable.file_type_pdf;
                }else if(filetype == FileType.TXT){
                    resid = R.drawable.file_type_txt;
                }else if(filetype == FileType.XLS){
                    resid = R.drawable.file_type_xls;
                }
                imageLoader.loadResource((SimpleDraweeView)holder.findView(R.id.iv_file_type),resid);
                holder.setText(R.id.filename,"");
                holder.setText(R.id.filetype,"");
                holder.setText(R.id.filesize,"");
                String nameShow = filename;
                String typeShow = "";
                // The name is split at the last dot: "report.final.pdf" gives name "report.final"
                // and type "PDF"; "notes." gives "notes" and an empty type because the dot is
                // last; "README" keeps the whole name with an empty type.
                if(filename.lastIndexOf(".") != -1){
                    nameShow = filename.substring(0,filename.lastIndexOf("."));
                    if(filename.lastIndexOf(".") + 1 < filename.length()){
                        typeShow = filename.substring(filename.lastIndexOf(".") + 1).toUpperCase();
                    }
                }
                holder.setText(R.id.filename, nameShow);
                holder.setText(R.id.filetype, typeShow);
                holder.setText(R.id.filesize, FileUtil.formatFileSize(bean.getSize()));
                break;
            }
        }
        ((TextView)holder.findView(R.id.tv_uploadtime)).setText("上传时间："+ TimeUtil.formatTime(bean.getAddTime()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode a row tap does nothing; only the checkbox acts.
                if(getPresenter() != null && !getPresenter().isEditing()) {
                    getPresenter().onFileClick(bean);
                }
            }
        });
    }

    /**
     * Matching uses endsWith, which is case-sensitive, so "Plan.PDF" returns UNKNOWN and gets the
     * unknown icon. An empty name also returns UNKNOWN, and endings are checked in the order
     * shown, with the first match winning.
     */
    public static FileType getFileType(String filename){
        if(StringUtils.isEmpty(filename)){
            return FileType.UNKNOWN;
        }
        if(filename.endsWith(".ppt") || filename.endsWith(".pptx")){
            return FileType.PPT;
        }else if(filename.endsWith(".pdf")){
            return FileType.PDF;
        }else if(filename.endsWith(".txt")){
            return FileType.TXT;
        }else if(filename.endsWith(".doc") || filename.endsWith(".docx")){
            return FileType.DOC;
        }else if(filename.endsWith(".xls") || filename.endsWith(".xlsx")){
            return FileType.XLS;
        }
        return FileType.UNKNOWN;
    }


    @Override
    public View getItemView() {
        return null;
    }
}
