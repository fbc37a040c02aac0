package sdrw.cich.hxdwchy.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;

import com.quexin.pickmedialib.util.PermissionUtils;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.anko.internals.AnkoInternals;
import org.litepal.LitePal;

import sdrw.cich.hxdwchy.App;
import sdrw.cich.hxdwchy.R;
import sdrw.cich.hxdwchy.ad.AdActivity;
import sdrw.cich.hxdwchy.adapter.ImageDetailsAdapter;
import sdrw.cich.hxdwchy.util.ImageFileHelper;
import sdrw.cich.hxdwchy.entity.DateModel;
import sdrw.cich.hxdwchy.entity.RefshEvent;
import sdrw.cich.hxdwchy.entity.SxbjModel;
import sdrw.cich.hxdwchy.view.wallpaper.SlidingRecyclerView;

/**
 * Pages through a list of image records passed in by intent and lets the user delete the one on
 * screen. The adapter's page listener keeps currentPosition up to date, and the delete dialog
 * reads that index to pick the record. A delete removes the image file and its database row, and
 * clears or deletes the day's DateModel when no other image is left for that date. It then
 * refreshes the pager and posts a RefshEvent. findCachedView memoizes view lookups by id.
 */
public final class ImageDetailsActivity extends AdActivity {
  /**
   * Stays -1 until the adapter's page listener reports a page.
   */
  private int currentPosition = -1;
  private ImageDetailsAdapter adapter;
  private ArrayList<SxbjModel> dataList = new ArrayList<SxbjModel>();

/**
   * 入口方法
   */
  public static final Starter starter = new Starter(null);

  public static final class Starter {
    private Starter() {
    }


    /**
     * A null context starts nothing; the "data" and "position" keys must match the extras that
     * initView reads.
     */
    public final void start(Context context, int position, ArrayList<SxbjModel> data) {
      if (context != null) {
        AnkoInternals.internalStartActivity(context, ImageDetailsActivity.class, new Pair[]{TuplesKt.to("data", data), TuplesKt.to("position", position)});
      }

    }

    /**
     * The public static starter field is built through this constructor, which only delegates to
     * the private one.
     */
    public Starter(DefaultConstructorMarker marker) {
      this();


    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_details;
  }


  @Override
  protected void initView() {
    this.findCachedView(R.id.qibBack).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        ImageDetailsActivity.this.finish();
      }
    });
    ArrayList list = this.getIntent().getParcelableArrayListExtra("data");
    // Throws if the intent carries no "data" list, so the activity cannot open without records.
    Intrinsics.checkNotNull(list);
    this.dataList = list;
    // A missing "position" extra starts on the first item.
    int startPosition = this.getIntent().getIntExtra("position", 0);
    this.adapter = new ImageDetailsAdapter(this);
    ((SlidingRecyclerView) this.findCachedView(R.id.recyclerView)).setAdapter(this.adapter);

    this.adapter.setItems(this.dataList);

    // Each page change stores its index, and the delete action later uses that index.
    this.adapter.setPageListener(new ImageDetailsAdapter.PageSelectListener() {

      @Override
      public final void onPageChanged(String path, int position) {
        ImageDetailsActivity.this.setCurrentPosition(position);
      }
    });
    ((SlidingRecyclerView) this.findCachedView(R.id.recyclerView)).scrollToPosition(startPosition);

    this.findCachedView(R.id.tvDelete).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {

        // The confirmation dialog appears only after write-storage permission is granted, because
        // the delete removes a file from storage.
        PermissionUtils.requestPermission(getHostActivity(ImageDetailsActivity.this), App.getInstance().getString(R.string.detalisdeletpic_message), new PermissionUtils.Callback() {
          @Override
          public final void onGranted() {
            showDeleteDialog();
          }
        }, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});


      }


    });

    // Fills the top and bottom banner slots; isAdEnabled returning true turns ads on for this
    // screen.
    showBanner((FrameLayout) this.findCachedView(R.id.bannerTop),this.findCachedView(R.id.bannerBottom));

  }

  @Override
  protected boolean  isAdEnabled(){
    return true;
  }

  /**
   * Static accessors let the anonymous listeners reach the adapter and host activity.
   */
  public static final ImageDetailsAdapter getAdapter(ImageDetailsActivity owner) {
    return owner.adapter;
  }

  public static final Activity getHostActivity(ImageDetailsActivity owner) {
    return owner.context;
  }

  /* 已查找视图的缓存 */
  private HashMap viewCache;

  /* 先从缓存中查找视图 */
  public View findCachedView(int id) {
    // The map is created on first use.
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View) this.viewCache.get(id);
    // A lookup that finds no view stores null, so it is retried on the next call.
    if (view == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }

  public final ArrayList<SxbjModel> getDataList() {
    return this.dataList;
  }

  public final int getCurrentPosition() {
    return this.currentPosition;
  }

  public final void setCurrentPosition(int currentPosition) {
    this.currentPosition = currentPosition;
  }

  public void showDeleteDialog(){
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("提示").setMessage("是否确定删除？");
    builder.setNegativeButton("取消", null);
    builder.setPositiveButton("确定",new DialogInterface.OnClickListener(){
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // The record is read before it is removed from the list, because its date, path and dateX
        // drive the later database and file steps.
        SxbjModel model =  getDataList().get(getCurrentPosition());
        DateModel dateModel = LitePal.where("date = ?", model.getDate()).findFirst(DateModel.class);
        // Only when this image is the last SxbjModel for its date does the DateModel change. If ly
        // or wz is 1 it is kept with sx reset to 0, otherwise it is deleted. With two images on
        // one date, the count is 2 and the DateModel stays untouched.
        if (LitePal.where("date = ?", model.getDate()).find(SxbjModel.class).size()==1){
          if (dateModel.getLy() == 1 || dateModel.getWz() == 1 ){
            dateModel.setSx(0);
            dateModel.save();
          } else {
            dateModel.delete();
          }
        }
        // The list is shortened first and then handed back to the adapter, so the pager shows the
        // remaining items.
        getDataList().remove(getCurrentPosition());
        getAdapter(ImageDetailsActivity.this).setItems(getDataList());
        // Keeps the same index if an item now sits there, otherwise steps back one. Example: with
        // 3 items, deleting index 2 leaves size 2 < 3, so it scrolls to 1. Deleting index 0 leaves
        // size 2 ≥ 1, so it stays at 0.
        if (getDataList().size() >= getCurrentPosition() + 1) {
          ((SlidingRecyclerView)findCachedView(R.id.recyclerView)).scrollToPosition(getCurrentPosition());
        } else {
          ((SlidingRecyclerView)findCachedView(R.id.recyclerView)).scrollToPosition(getCurrentPosition() - 1);
        }
        /**删除本地图片文件*/

        ImageFileHelper.deleteImage(getHostActivity(ImageDetailsActivity.this),model.getPath());

        // 使用LitePal删除数据库记录
        LitePal.where("datex = ?", model.getDateX().toString()).findFirst(SxbjModel.class).delete();
        // RefshEvent(3) tells EventBus subscribers that the stored images changed.
        EventBus.getDefault().post(new RefshEvent(3));

        // Closes the screen once the last image is gone.
        if (getCurrentPosition() == 0 && getDataList().size()==0){
          finish();
        }
      }
    });
    builder.show();
  }

}
