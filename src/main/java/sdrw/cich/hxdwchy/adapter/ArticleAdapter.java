/*
 * Binds each ArticleModel into an item_article row. Glide loads its image asynchronously, and its
 * title and description are set as text.
 */
package sdrw.cich.hxdwchy.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import sdrw.cich.hxdwchy.R;
import sdrw.cich.hxdwchy.entity.ArticleModel;

public class ArticleAdapter extends BaseQuickAdapter<ArticleModel, BaseViewHolder> {

    public ArticleAdapter(List<ArticleModel> data) {
        super(R.layout.item_article, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ArticleModel item) {
        // The Glide request is tied to the adapter's context and shows default_bg until item.img
        // loads. Loading into a reused ImageView replaces that view's earlier request.
        Glide.with(getContext())
                .load(item.img)
                .placeholder(R.mipmap.default_bg)
                .into((ImageView) helper.getView(R.id.img));

        helper.setText(R.id.title, item.title);
        helper.setText(R.id.des, item.des);
    }
}
