package sdrw.cich.hxdwchy.view.excel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.bin.david.form.c.f.b;
import com.bin.david.form.c.g.d.e_2;
import com.bin.david.form.c.g.d.g_2;
import com.bin.david.form.core.SmartTable;
import com.bin.david.form.g.a;

import jxl.Sheet;
import jxl.Workbook;
import jxl.format.BorderLineStyle;
import jxl.format.CellFormat;
import jxl.format.Font;
import jxl.format.UnderlineStyle;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

import sdrw.cich.hxdwchy.App;
import sdrw.cich.hxdwchy.R;
import sdrw.cich.hxdwchy.util.FileUtils;
import sdrw.cich.hxdwchy.entity.ExcelModel;
import sdrw.cich.hxdwchy.entity.TypefaceModel;

/**
 * Excel文件内容显示View
 *
 */
public class ExcelTable extends SmartTable<ExcelModel> {

    /**
     * Excel文件内容数据
     */
    private final ExcelModel[][] mData = new ExcelModel[26][100];

    /**
     * Item点击监听器
     */
    private OnItemClickListener mOnItemClickListener;

    private final Context mContext;

    public ExcelTable(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ExcelTable(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;
        init();
    }

    public ExcelTable(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * 初始化方法，自定义样式
     */
    private void init() {
        getConfig().R(true);

        getConfig().Q(true);

        getConfig().Y(false);

        int greyColor = Color.parseColor("#F0F0F0");
        int lineColor = Color.parseColor("#DADADA");
        // Sizes are passed through a.a with the context, so these values are scaled for the screen
        // rather than used as raw pixels.
        getConfig().S(a.a(mContext, 10));
        getConfig().O(a.a(mContext, 30));
        getConfig().Z(new com.bin.david.form.c.g.b.a(greyColor));
        getConfig().a0(new com.bin.david.form.c.g.b.a(greyColor));
        getConfig().T(greyColor);

        com.bin.david.form.c.h.b lineStyle = new com.bin.david.form.c.h.b();
        lineStyle.d(lineColor);
        getConfig().W(lineStyle);

        e_2 columnBackgroundFormat = new e_2() {
            @Override
            protected Context getContext() {
                return mContext;
            }

            @Override
            protected int getResourceID() {
                return R.drawable.shape_rectangle;
            }
        };
        getConfig().U(columnBackgroundFormat);

        getConfig().P(new MyCellBackgroundFormat());

        /*
         * 设置缩放视图的最大和最小倍数
         */
        setZoom(true, 3, 1);

        setSelectFormat((canvas, rect, cellRect, tableConfig1) -> {
            /*
             * 选中的方框格式
             */
            Paint paint = tableConfig1.r();
            paint.setColor(Color.parseColor("#A667F9"));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3);
            canvas.drawRect(rect, paint);

            paint.setStyle(Paint.Style.FILL);
            // Two filled squares 10 px on each side of the top-left and bottom-right corners mark
            // the selection, and they extend beyond the cell outline.
            int bulgeSize = 10;
            canvas.drawRect(rect.left - bulgeSize, rect.top - bulgeSize,
                    rect.left + bulgeSize, rect.top + bulgeSize, paint);
            canvas.drawRect(rect.right - bulgeSize, rect.bottom - bulgeSize,
                    rect.right + bulgeSize, rect.bottom + bulgeSize, paint);
        });
    }

    /**
     * 加载默认数据
     */
    public void loadDefaultData() {
        for (int i = 0; i < mData.length; i++) {
            for (int j = 0; j < mData[i].length; j++) {
                mData[i][j] = new ExcelModel();
            }
        }
    }

    /**
     * 加载Excel文件数据
     *
     * @param filePath Excel文件路径
     * @return 是否加载成功
     */
    public boolean loadFileData(String filePath) {
        try (FileInputStream in = new FileInputStream(filePath)) {
            Workbook workbook = Workbook.getWorkbook(in);
            Sheet sheet = workbook.getSheet(0);
            int columnLength = sheet.getColumns();
            int rowLength = sheet.getRows();
            // The outer index i is the column of sheet.getCell(i, j) and j its row; content beyond
            // the fixed bounds of mData is never read.
            for (int i = 0; i < mData.length; i++) {
                for (int j = 0; j < mData[i].length; j++) {
                    // Cells outside the sheet's used area get an empty model, so every slot of the
                    // fixed grid stays non-null for save and display.
                    if (i >= columnLength || j >= rowLength) {
                        mData[i][j] = new ExcelModel();
                        continue;
                    }
                    jxl.Cell cell = sheet.getCell(i, j);
                    CellFormat format = cell.getCellFormat();
                    Font font = format.getFont();
                    // A fresh default typeface model is taken for every cell and then renamed, so
                    // that cells do not share one mutable instance.
                    final TypefaceModel textTypeface = TypefaceModel.getDefaultTypeface();
                    textTypeface.setName(format.getFont().getName());
                    textTypeface.setTypefacePath(TypefaceModel.getTypefacePath(textTypeface.getName()));
                    ExcelModel model = new ExcelModel();
                    model.setContent(cell.getContents());
                    model.setTextColor(font.getColour());
                    model.setTextSize(font.getPointSize());
                    model.setTextTypeface(textTypeface);
                    model.setBgColor(format.getBackgroundColour());
                    // A font weight of exactly 700 counts as bold; any other weight is stored as
                    // not bold.
                    model.setBold(font.getBoldWeight() == 700);
                    model.setItalic(font.isItalic());
                    model.setUnderlineText(font.getUnderlineStyle().getValue() == 1);
                    model.setStrikeThruText(font.isStruckout());
                    mData[i][j] = model;
                }
            }
            workbook.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 保存数据
     *
     * @param name 新Excel文件名称
     * @return 是否保存成功
     */
    public boolean save(String name) {
        WritableWorkbook workbook = null;
        try {
            // The file is written into the app's save directory as name plus ".xls", so name
            // should carry no extension.
            workbook = Workbook.createWorkbook(FileUtils.getFileByPath(App.getInstance().getSavePath() + "/" + name + ".xls"));

            WritableSheet sheet = workbook.createSheet("Sheet1", 0);

            // Every cell of the grid is written, so loadDefaultData or loadFileData must run
            // first; a null slot makes getTextTypeface fail and save returns false.
            for (int i = 0; i < mData.length; i++) {
                for (int j = 0; j < mData[i].length; j++) {
                    ExcelModel model = mData[i][j];

                    WritableFont font = new WritableFont(WritableFont.createFont(model.getTextTypeface().getName()),
                            model.getTextSize());
                    font.setColour(model.getTextColor());
                    font.setItalic(model.isItalic());
                    font.setStruckout(model.isStrikeThruText());
                    if (model.isBold()) {
                        font.setBoldStyle(WritableFont.BOLD);
                    }
                    if (model.isUnderlineText()) {
                        font.setUnderlineStyle(UnderlineStyle.SINGLE);
                    }
                    jxl.write.WritableCellFormat cellFormat = new jxl.write.WritableCellFormat(font);
                    cellFormat.setAlignment(jxl.format.Alignment.CENTRE);
                    cellFormat.setBackground(model.getBgColor());
                    cellFormat.setBorder(jxl.format.Border.ALL, BorderLineStyle.THIN, jxl.format.Colour.GREY_25_PERCENT);


                    sheet.addCell(new jxl.write.Label(i, j, model.getContent(), cellFormat));
                }
            }

            // Cells are only added to the sheet in memory; this write produces the file, and the
            // close in finally runs whether or not the write succeeded.
            workbook.write();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (workbook != null) {
                try {
                    workbook.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * 设置Item点击监听器
     *
     * @param onItemClickListener Item点击监听器
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * 显示Excel内容数据
     */
    public void showData() {
        com.bin.david.form.c.i.a tableData = com.bin.david.form.c.i.a.x(this, "", mData, new MyTextDrawFormat());

        tableData.A((com.bin.david.form.c.g.a<ExcelModel>) excelModel -> {
            if (excelModel != null) {
                return excelModel.getContent();
            }
            return "";
        });

        tableData.B(a.a(getContext(), 30));

        // The view transform is reset before new data is set, so a zoom or scroll from earlier
        // data does not carry over.
        getMatrixHelper().G();

        setTableData(tableData);

        // The click handler is attached after setTableData, and every click goes to the listener,
        // so setOnItemClickListener must be called before the user can tap a cell.
        tableData.t((column, value, model, row, col) -> handleItemClick(column, value, model, row, col));
    }

    /**
     * Item点击处理方法
     *
     * @param column   点击的列
     * @param value    值
     * @param model    ExcelModel
     * @param position 位置
     * @param row      行
     */
    private void handleItemClick(b<ExcelModel> column, String value, Object model, int position, int row) {
        // No null check here: a click with no listener set throws.
        mOnItemClickListener.onItemClick((ExcelModel) model);
    }

    /**
     * Item点击监听器
     */
    public interface OnItemClickListener {

        /**
         * Item点击处理方法
         *
         * @param excelModel ExcelModel
         */
        void onItemClick(ExcelModel excelModel);
    }

    /**
     * 根据每个Cell的ExcelModel进行自定义样式
     */
    private static class MyCellBackgroundFormat implements com.bin.david.form.c.g.b.c<com.bin.david.form.c.c> {

        @Override
        public void drawBackground(Canvas c, Rect rect, com.bin.david.form.c.c cellInfo, Paint paint) {
            Object data = cellInfo.a;
            if (data instanceof ExcelModel) {
                jxl.format.RGB color = ((ExcelModel) data).getBgColor().getDefaultRGB();
                paint.setColor(Color.rgb(color.getRed(), color.getGreen(), color.getBlue()));
                paint.setStyle(Paint.Style.FILL);
                c.drawRect(rect, paint);
            }
        }

        @Override
        public int getTextColor(com.bin.david.form.c.c cellInfo) {
            Object data = cellInfo.a;
            if (data instanceof ExcelModel) {
                jxl.format.RGB color = ((ExcelModel) data).getBgColor().getDefaultRGB();
                // The text colour returned here is the background colour of the cell; setTextPaint
                // below sets the paint colour from the model's own text colour.
                return Color.rgb(color.getRed(), color.getGreen(), color.getBlue());
            }
            return Color.BLACK;
        }
    }

    /**
     * 绘制文本格式
     */
    private static class MyTextDrawFormat extends g_2<ExcelModel> {

        /**
         * 字体路径-字体Map
         */
        private final Map<String, Typeface> mTypefaceMap = new HashMap<>();

        @Override
        protected void drawText(Canvas c, String content, Rect rect, Paint paint) {
            com.bin.david.form.g.b.a(c, paint, rect, getSplitString(content));
        }

        @Override
        public int measureHeight(b<ExcelModel> column, int position, com.bin.david.form.core.b config) {
            // The cell height follows that cell's own font size, so a larger font makes that row
            // taller.
            ExcelModel excelModel = column.y().get(position);
            if (excelModel != null) {
                // The font size is scaled through a.b with the app context before measuring, the
                // same scaling setTextPaint uses, so the measured size and the drawn size match.
                config.r().setTextSize(a.b(App.getInstance(), excelModel.getTextSize()));
                return com.bin.david.form.g.b.c(config.r(), getSplitString(column.q(position)));
            }
            return super.measureHeight(column, position, config);
        }

        @Override
        public int measureWidth(b<ExcelModel> column, int position, com.bin.david.form.core.b config) {
            // Null models measure as width 0 rather than falling back to the default width.
            int width = 0;
            ExcelModel excelModel = column.y().get(position);
            if (excelModel != null) {
                config.r().setTextSize(a.b(App.getInstance(), excelModel.getTextSize()));
                width = com.bin.david.form.g.b.d(config.r(), getSplitString(column.q(position)));
            }
            return width;
        }

        @Override
        public void setTextPaint(com.bin.david.form.core.b config, com.bin.david.form.c.c<ExcelModel> cell, Paint paint) {
            super.setTextPaint(config, cell, paint);
            ExcelModel data = cell.a;
            if (data != null) {
                // The cell font size is multiplied by the zoom factor from config, so text grows
                // with the table when it is zoomed, up to the 3x limit set in init.
                float textSize = a.b(App.getInstance(), data.getTextSize())
                        * config.F();
                config.r().setTextSize(textSize);

                final jxl.format.RGB color = data.getTextColor().getDefaultRGB();
                paint.setColor(Color.rgb(color.getRed(), color.getGreen(), color.getBlue()));
                paint.setFakeBoldText(data.isBold());
                paint.setUnderlineText(data.isUnderlineText());
                paint.setStrikeThruText(data.isStrikeThruText());

                Typeface typeface;
                String typefacePath = data.getTextTypeface().getTypefacePath();
                // Typefaces are cached by asset path because loading one from assets for every
                // cell on every draw would be costly; the map lives as long as this format object.
                if (mTypefaceMap.containsKey(typefacePath)) {
                    typeface = mTypefaceMap.get(typefacePath);
                } else {
                    typeface = Typeface.createFromAsset(App.getInstance().getAssets(),
                            data.getTextTypeface().getTypefacePath());
                    mTypefaceMap.put(typefacePath, typeface);
                }

                // The italic variant is cached under the path plus "_ITALIC" so the two styles of
                // one font never overwrite each other in the map.
                if (cell.a.isItalic()) {
                    if (mTypefaceMap.containsKey(typefacePath + "_ITALIC")) {
                        typeface = mTypefaceMap.get(typefacePath + "_ITALIC");
                    } else {
                        typeface = Typeface.create(typeface, Typeface.ITALIC);
                        mTypefaceMap.put(typefacePath + "_ITALIC", typeface);
                    }
                }

                paint.setTypeface(typeface);
            }
        }
    }
}
