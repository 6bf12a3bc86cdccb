/*
 * Shows the categories from SetQuestionState as icon-and-title rows, in one of two modes chosen by
 * the constructor. With a main widget, it tints the selected row and reports clicks through
 * showResult. With a question widget, a click builds an InviteRequest and hands it to the widget.
 * Either way, the clicked id goes into the shared selectedCategoryId. getCount returns 0 until
 * loadCategories is called.
 */
package com.app.yuanfenzhishu.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.activity.base.ImageDisplayer;
import com.app.model.protocol.bean.YfcategoriesB;
import com.app.yuanfenzhishu.R;
import com.app.yuanfenzhishu.YFSetQuestionMainWidget;
import com.app.yuanfenzhishu.YFSetQuestionWidget;

import java.util.List;

public class CategoryAdapter extends BaseAdapter implements View.OnClickListener {
    private List<YfcategoriesB> categories;
    private YFSetQuestionWidget questionWidget;
    private YFSetQuestionMainWidget mainWidget;
    private LayoutInflater inflater;
    private ImageDisplayer imageLoader;
    private Context context;
    /**
     * Each constructor sets only one of mainWidget and questionWidget; the other stays null, and
     * that null check decides both the click path and whether rows get tinted.
     */
    public CategoryAdapter(YFSetQuestionMainWidget yfMain){
        inflater=LayoutInflater.from(yfMain.getContext());
        mainWidget=yfMain;
        imageLoader= new ImageDisplayer(0);
        context=yfMain.getContext();
    }
    public CategoryAdapter(YFSetQuestionWidget yf){
        inflater=LayoutInflater.from(yf.getContext());
        context=yf.getContext();
        questionWidget=yf;
        imageLoader= new ImageDisplayer(0);
    }
    private class CategoryHolder {
        private int categoryId;
        private String title;
        private View view;
    }
    private View selectedView;
    /**
     * A snapshot of the list size, taken only in loadCategories; later changes to
     * SetQuestionState.categories show up only after another call.
     */
    private int count=0;
    @Override
    public int getCount() {
        return count;
    }
    /**
     * SetQuestionState.categories must be assigned first, because a null list throws on size().
     */
    public void loadCategories(){
        categories= SetQuestionState.categories;
        count=categories.size();
    }
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView==null){

            convertView=View.inflate(context, R.layout.category_item, null);

        }
        ImageView iv=(ImageView)convertView.findViewById(R.id.iv_yf_category_icon);
        TextView btn=(TextView)convertView.findViewById(R.id.btn_yf_category);

        YfcategoriesB yfcategoriesB=categories.get(position);
        btn.setText(yfcategoriesB.getTitle());
        // A new holder is made on every bind, so a recycled row's tag always matches its current
        // position, and onClick reads the id and title from that tag.
        CategoryHolder dataHolder = new CategoryHolder();
        // The id arrives as a string and is parsed on every bind; a non-numeric id throws
        // NumberFormatException here.
        dataHolder.categoryId = Integer.parseInt(yfcategoriesB.getId());
        dataHolder.title = yfcategoriesB.getTitle();
        dataHolder.view = convertView;
        convertView.setTag(dataHolder);
        if(yfcategoriesB.getIcon_url()!=null&&iv!=null) {
               imageLoader.displayImageNoCache(yfcategoriesB.getIcon_url(), iv);
        }

        convertView.setOnClickListener(this);
        if(mainWidget!=null){
            // Every bind recolours the row, so a recycled view never keeps an old highlight. The
            // row matching selectedCategoryId is also published as selectedCategoryView.
            if(SetQuestionState.selectedCategoryId==Integer.parseInt(yfcategoriesB.getId())){
                convertView.setBackgroundColor(mainWidget.getContext().getResources().getColor(R.color.category_txt_press));
                SetQuestionState.selectedCategoryView=convertView;
            } else{
                convertView.setBackgroundColor(mainWidget.getContext().getResources().getColor(R.color.category_txt_default));

            }
        }

        return convertView;
    }

    @Override
    public void onClick(View view) {
        CategoryHolder data = (CategoryHolder)view.getTag();

        if (questionWidget != null) {
            // The request carries the clicked id and title plus the widget's current invite title
            // at the moment of the click.
            InviteRequest request = new InviteRequest();
            request.setCategoryId(data.categoryId);
            request.setCategoryName(data.title);
            request.setInviteMessage(questionWidget.getInviteTitle());
            questionWidget.setActResultListener(request);
            SetQuestionState.selectedCategoryId=data.categoryId;
        } else if (mainWidget != null) {
            SetQuestionState.selectedCategoryId=data.categoryId;
            mainWidget.showResult(data.categoryId,data.title);
            // Resets the previously clicked row, then highlights the new one. notifyDataSetChanged
            // rebinds all rows, and getView reapplies colours from selectedCategoryId.
            clearSelection();
            data.view.setBackgroundColor(mainWidget.getContext().getResources().getColor(R.color.category_txt_press));
            selectedView=data.view;
            notifyDataSetChanged();

        }
    }

    /**
     * Acts only after a click has already set selectedView, which happens only on the main-widget
     * path, so mainWidget is non-null here.
     */
    private void clearSelection(){
        if(selectedView != null){
            selectedView.setBackgroundColor(mainWidget.getContext().getResources().getColor(R.color.category_txt_default));
        }
    }

}
