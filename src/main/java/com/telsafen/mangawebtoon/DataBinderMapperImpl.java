/*
 * Maps layout resource ids to generated binding classes for Android data binding, and maps tag
 * strings back to layout ids. A static table gives each of ten layouts a local index from 1 to 10.
 * getDataBinder looks the layout up, requires a tag on the root view and uses that tag to choose
 * the binding constructor, while getLayoutId performs the reverse lookup from tag to resource id.
 * collectDependencies adds the library's base-adapters mapper alongside this one, and
 * convertBrIdToString names the binding variable ids.
 */
package com.telsafen.mangawebtoon;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ArticleBlocktabItemBindingImpl;
import app.databinding.DataArticleBindingImpl;
import app.databinding.FlashSaleBindingImpl;
import app.databinding.HomeProductsItemBindingImpl;
import app.databinding.IconItemBindingImpl;
import app.databinding.ListItemBinding;
import app.databinding.NotificationItemBindingImpl;
import app.databinding.ProductItemBindingImpl;
import app.databinding.ProductItemImageLeftBindingImpl;
import app.databinding.ProductItemImageOnlyBindingImpl;
import app.databinding.SwipeRecyclerBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean that a layout is not handled here.
   */
  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(10);

  static {
    // Each local index here must match a case number in getDataBinder(View), and each layout also
    // needs its tag strings in getLayoutId, so adding a layout means changing all three places.
    LAYOUT_IDS.put(technology.master.mangawebtoon.R.layout.article_blocktab_item, 1);
    LAYOUT_IDS.put(technology.master.mangawebtoon.R.layout.category_item, 2);
    LAYOUT_IDS.put(technology.master.mangawebtoon.R.layout.category_item1, 3);
    LAYOUT_IDS.put(technology.master.mangawebtoon.R.layout.fragment_article_tab, 4);
    LAYOUT_IDS.put(technology.master.mangawebtoon.R.layout.fragment_product_tab, 5);
    LAYOUT_IDS.put(technology.master.mangawebtoon.R.layout.home_products_item, 6);
    LAYOUT_IDS.put(technology.master.mangawebtoon.R.layout.notification_item, 7);
    LAYOUT_IDS.put(technology.master.mangawebtoon.R.layout.product_item, 8);
    LAYOUT_IDS.put(technology.master.mangawebtoon.R.layout.product_item_image_left, 9);
    LAYOUT_IDS.put(technology.master.mangawebtoon.R.layout.product_item_image_only, 10);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for its single entry, the base-adapters mapper from the data-binding library.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent factory, View view, int layoutId) {
    // For example, a layout id absent from the table yields 0, so the tag is never read and the
    // method returns null instead of throwing.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag records which resource-folder variant the view was inflated from, so without one
      // no binding class can be chosen.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Layout 1 is the only one with two variants: the tag from the sw600dp folder, used on
          // screens at least 600dp wide in their smallest dimension, builds FlashSaleBindingImpl,
          // and the default-folder tag builds ArticleBlocktabItemBindingImpl.
          if ("layout-sw600dp/article_blocktab_item_0".equals(tag)) {
            return new FlashSaleBindingImpl(factory, view);
          }
          if ("layout/article_blocktab_item_0".equals(tag)) {
            return new ArticleBlocktabItemBindingImpl(factory, view);
          }
          // Every case ends this way: a known layout whose tag matches none of its strings throws
          // instead of returning null.
          throw new IllegalArgumentException("The tag for article_blocktab_item is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/category_item_0".equals(tag)) {
            return new ListItemBinding(factory, view);
          }
          throw new IllegalArgumentException("The tag for category_item is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/category_item1_0".equals(tag)) {
            return new IconItemBindingImpl(factory, view);
          }
          throw new IllegalArgumentException("The tag for category_item1 is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_article_tab_0".equals(tag)) {
            return new DataArticleBindingImpl(factory, view);
          }
          throw new IllegalArgumentException("The tag for fragment_article_tab is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/fragment_product_tab_0".equals(tag)) {
            return new SwipeRecyclerBinding(factory, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_tab is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/home_products_item_0".equals(tag)) {
            return new HomeProductsItemBindingImpl(factory, view);
          }
          throw new IllegalArgumentException("The tag for home_products_item is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/notification_item_0".equals(tag)) {
            return new NotificationItemBindingImpl(factory, view);
          }
          throw new IllegalArgumentException("The tag for notification_item is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/product_item_0".equals(tag)) {
            return new ProductItemBindingImpl(factory, view);
          }
          throw new IllegalArgumentException("The tag for product_item is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/product_item_image_left_0".equals(tag)) {
            return new ProductItemImageLeftBindingImpl(factory, view);
          }
          throw new IllegalArgumentException("The tag for product_item_image_left is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/product_item_image_only_0".equals(tag)) {
            return new ProductItemImageOnlyBindingImpl(factory, view);
          }
          throw new IllegalArgumentException("The tag for product_item_image_only is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent factory, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is checked, and only for a known layout; every path that does not throw
      // reaches the final return null, since no case here builds a binding from several roots.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    switch (tag) {
      case "layout/article_blocktab_item_0":
      // Both variant tags resolve to the same resource id; getDataBinder tells the two binding
      // classes apart later by comparing the tag again.
      case "layout-sw600dp/article_blocktab_item_0": return technology.master.mangawebtoon.R.layout.article_blocktab_item;
      case "layout/category_item_0": return technology.master.mangawebtoon.R.layout.category_item;
      case "layout/category_item1_0": return technology.master.mangawebtoon.R.layout.category_item1;
      case "layout/fragment_article_tab_0": return technology.master.mangawebtoon.R.layout.fragment_article_tab;
      case "layout/fragment_product_tab_0": return technology.master.mangawebtoon.R.layout.fragment_product_tab;
      case "layout/home_products_item_0": return technology.master.mangawebtoon.R.layout.home_products_item;
      case "layout/notification_item_0": return technology.master.mangawebtoon.R.layout.notification_item;
      case "layout/product_item_0": return technology.master.mangawebtoon.R.layout.product_item;
      case "layout/product_item_image_left_0": return technology.master.mangawebtoon.R.layout.product_item_image_left;
      case "layout/product_item_image_only_0": return technology.master.mangawebtoon.R.layout.product_item_image_only;
      default: return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // 0 is the reserved id for all properties; 1 and 2 are the two variable ids known here, and
    // any other id yields null.
    switch (localId) {
      case 0: return "_all";
      case 1: return "application";
      case 2: return "config";
      default: return null;
    }
  }
}
