/*
 * Shows the first sheet of an .xls file, read with jxl, in a zoomable SmartTable grid and writes
 * the grid back to a new .xls file. All cell data lives in the fixed 26 by 100 mData array,
 * indexed [column][row], which the loaders fill and which save and showData read. A caller fills
 * mData with loadDefaultData or loadFileData, then calls showData to bind it, and sets a listener
 * before cells are clicked. MyCellBackgroundFormat paints each cell's background from its model.
 * MyTextDrawFormat measures and draws each cell's text with that cell's size, colour, style and a
 * typeface cached from assets.
 */
package sdrw.cich.hxdwchy.view.excel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.core.TableConfig;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.bin.david.form.data.format.bg.ICellBackgroundFormat;
import com.bin.david.form.data.format.draw.LeftTopDrawFormat;
import com.bin.david.form.data.format.draw.TextDrawFormat;
import com.bin.david.form.data.style.LineStyle;
import com.bin.david.form.data.table.ArrayTableData;
import com.bin.david.form.utils.DensityUtils;
import com.bin.david.form.utils.DrawUtils;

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

    /**
     * Kept as a field because init runs inside the constructor and both the dp2px calls and the
     * anonymous corner format need a Context.
     */
    private final Context mContext;

    /**
     * Each constructor stores the context before calling init(), because init reads mContext and
     * would otherwise see null.
     */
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
        // Fixing both sequences keeps the row numbers and column headers in place while the grid
        // scrolls.
        getConfig().setFixedYSequence(true);

        getConfig().setFixedXSequence(true);

        // No title is shown, and showData passes an empty table name anyway.
        getConfig().setShowTableTitle(false);

        int greyColor = Color.parseColor("#F0F0F0");
        int lineColor = Color.parseColor("#DADADA");
        // Sizes are passed through dp2px with the context, so these values are scaled for the screen
        // rather than used as raw pixels.
        getConfig().setHorizontalPadding(DensityUtils.dp2px(mContext, 10));
        // Column titles get 30dp of horizontal padding, wider than the 10dp used for content
        // cells.
        getConfig().setColumnTitleHorizontalPadding(DensityUtils.dp2px(mContext, 30));
        getConfig().setXSequenceBackground(new BaseBackgroundFormat(greyColor));
        getConfig().setYSequenceBackground(new BaseBackgroundFormat(greyColor));
        getConfig().setLeftAndTopBackgroundColor(greyColor);

        // Only the sequence headers use this light grey grid line colour.
        LineStyle lineStyle = new LineStyle();
        lineStyle.setColor(lineColor);
        getConfig().setSequenceGridStyle(lineStyle);

        // The top-left corner cell is drawn from a drawable resource; the anonymous class supplies
        // mContext because it needs a Context to load it.
        LeftTopDrawFormat columnBackgroundFormat = new LeftTopDrawFormat() {
            @Override
            protected Context getContext() {
                return mContext;
            }

            @Override
            protected int getResourceID() {
                return R.drawable.shape_rectangle;
            }
        };
        getConfig().setLeftTopDrawFormat(columnBackgroundFormat);

        // Content cell backgrounds come from each cell's own ExcelModel rather than one shared
        // colour.
        getConfig().setContentCellBackgroundFormat(new MyCellBackgroundFormat());

        /*
         * 设置缩放视图的最大和最小倍数
         */
        setZoom(true, 3, 1);

        // The selection is a 3px purple outline plus two filled squares centred on the top-left
        // and bottom-right corners.
        setSelectFormat((canvas, rect, cellRect, tableConfig1) -> {
            /*
             * 选中的方框格式
             */
            Paint paint = tableConfig1.getPaint();
            paint.setColor(Color.parseColor("#A667F9"));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3);
            canvas.drawRect(rect, paint);

            // Style must switch back to FILL here, or the corner squares would be drawn as
            // outlines on the shared config paint.
            paint.setStyle(Paint.Style.FILL);
            // Each square spans twice bulgeSize; for rect.left=100 and rect.top=50 the first
            // square runs from (90,40) to (110,60).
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
        // Puts a fresh empty model in every one of the 26 by 100 slots, so save and showData find
        // no null slot.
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
        // try-with-resources closes the stream even when getWorkbook throws; any exception, such
        // as a file that is not .xls, makes the method return false. Only sheet 0 is read.
        try (FileInputStream in = new FileInputStream(filePath)) {
            Workbook workbook = Workbook.getWorkbook(in);
            Sheet sheet = workbook.getSheet(0);
            int columnLength = sheet.getColumns();
            int rowLength = sheet.getRows();
            // The outer index i is the column of sheet.getCell(i, j) and j its row; content beyond
            // the fixed bounds of mData is never read.
            for (int i = 0; i < mData.length; i++) {
                for (int j = 0; j < mData[i].length; j++) {
                    // Slots outside the sheet's used range get an empty model. For a sheet with 3
                    // columns and 5 rows, every slot with i>=3 or j>=5 is reset, so data from an
                    // earlier load does not remain.
                    if (i >= columnLength || j >= rowLength) {
                        mData[i][j] = new ExcelModel();
                        continue;
                    }
                    jxl.Cell cell = sheet.getCell(i, j);
                    CellFormat format = cell.getCellFormat();
                    Font font = format.getFont();
                    // Each model's typeface carries the cell's font name, and its asset path is
                    // looked up from that name.
                    final TypefaceModel textTypeface = TypefaceModel.getDefaultTypeface();
                    textTypeface.setName(format.getFont().getName());
                    textTypeface.setTypefacePath(TypefaceModel.getTypefacePath(textTypeface.getName()));
                    ExcelModel model = new ExcelModel();
                    model.setContent(cell.getContents());
                    model.setTextColor(font.getColour());
                    model.setTextSize(font.getPointSize());
                    model.setTextTypeface(textTypeface);
                    model.setBgColor(format.getBackgroundColour());
                    // Only a bold weight of exactly 700 counts as bold; any other weight is stored
                    // as not bold.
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
        // Declared outside the try so the finally block can close a workbook that was created
        // before a later step failed.
        WritableWorkbook workbook = null;
        try {
            workbook = Workbook.createWorkbook(FileUtils.getFileByPath(App.getInstance().getSavePath() + "/" + name + ".xls"));

            // Output always has a single sheet named Sheet1 at index 0.
            WritableSheet sheet = workbook.createSheet("Sheet1", 0);

            // Every slot is written, empty ones included, so each slot must hold a model, as it
            // does after loadDefaultData or a successful loadFileData.
            for (int i = 0; i < mData.length; i++) {
                for (int j = 0; j < mData[i].length; j++) {
                    ExcelModel model = mData[i][j];

                    // The font is rebuilt from the model's typeface name and size; bold and
                    // underline are applied only when set, otherwise the WritableFont defaults
                    // stay.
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
                    // Each cell gets its own format: centred text, the model's background colour
                    // and a thin 25% grey border on all sides.
                    jxl.write.WritableCellFormat cellFormat = new jxl.write.WritableCellFormat(font);
                    cellFormat.setAlignment(jxl.format.Alignment.CENTRE);
                    cellFormat.setBackground(model.getBgColor());
                    cellFormat.setBorder(jxl.format.Border.ALL, BorderLineStyle.THIN, jxl.format.Colour.GREY_25_PERCENT);


                    // Label(i, j) takes i as the column and j as the row, the same indexing
                    // loadFileData uses, so a saved file reloads into the same slots.
                    sheet.addCell(new jxl.write.Label(i, j, model.getContent(), cellFormat));
                }
            }

            // A failure inside close in the finally block is only printed, so after a successful
            // write the method still returns true.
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
        // mData is passed in the same [column][row] layout the loaders build, with
        // MyTextDrawFormat handling text measuring and drawing.
        ArrayTableData<ExcelModel> tableData = ArrayTableData.create(this, "", mData, new MyTextDrawFormat());

        // Cells show the model's content; a null slot shows as an empty string.
        tableData.setFormat(excelModel -> {
            if (excelModel != null) {
                return excelModel.getContent();
            }
            return "";
        });

        tableData.setMinHeight(DensityUtils.dp2px(getContext(), 30));

        // Resetting the matrix makes newly bound data start from the default zoom and scroll
        // offset.
        getMatrixHelper().reset();

        setTableData(tableData);

        // Clicks are forwarded to handleItemClick, which passes the model on to the outer
        // listener.
        tableData.setOnItemClickListener((column, value, model, row, col) -> handleItemClick(column, value, model, row, col));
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
    private void handleItemClick(Column<ExcelModel> column, String value, Object model, int position, int row) {
        // Only the model argument is used, cast to ExcelModel; mOnItemClickListener must have been
        // set through setOnItemClickListener before any click.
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
    private static class MyCellBackgroundFormat implements ICellBackgroundFormat<CellInfo> {

        @Override
        public void drawBackground(Canvas c, Rect rect, CellInfo cellInfo, Paint paint) {
            // The instanceof check also rejects null, so a cell without a model gets no background
            // drawn.
            Object data = cellInfo.data;
            if (data instanceof ExcelModel) {
                // getDefaultRGB turns the jxl palette colour into red, green and blue parts for
                // Android's Color.rgb.
                jxl.format.RGB color = ((ExcelModel) data).getBgColor().getDefaultRGB();
                paint.setColor(Color.rgb(color.getRed(), color.getGreen(), color.getBlue()));
                paint.setStyle(Paint.Style.FILL);
                c.drawRect(rect, paint);
            }
        }

        @Override
        public int getTextColor(CellInfo cellInfo) {
            Object data = cellInfo.data;
            if (data instanceof ExcelModel) {
                jxl.format.RGB color = ((ExcelModel) data).getBgColor().getDefaultRGB();
                return Color.rgb(color.getRed(), color.getGreen(), color.getBlue());
            }
            // Cells without a model fall back to black.
            return Color.BLACK;
        }
    }

    /**
     * 绘制文本格式
     */
    private static class MyTextDrawFormat extends TextDrawFormat<ExcelModel> {

        /**
         * 字体路径-字体Map
         */
        private final Map<String, Typeface> mTypefaceMap = new HashMap<>();

        @Override
        protected void drawText(Canvas c, String content, Rect rect, Paint paint) {
            // Content is split into lines by getSplitString and drawn as multi-line text inside
            // the cell rect.
            DrawUtils.drawMultiText(c, paint, rect, getSplitString(content));
        }

        @Override
        public int measureHeight(Column<ExcelModel> column, int position, TableConfig config) {
            // A null slot falls back to the base class measurement.
            ExcelModel excelModel = column.getDatas().get(position);
            if (excelModel != null) {
                // The font size is scaled through sp2px with the app context before measuring, the
                // same scaling setTextPaint uses, so the measured size and the drawn size match.
                config.getPaint().setTextSize(DensityUtils.sp2px(App.getInstance(), excelModel.getTextSize()));
                // Height is measured on column.format(position), which is the model's content.
                return DrawUtils.getMultiTextHeight(config.getPaint(), getSplitString(column.format(position)));
            }
            return super.measureHeight(column, position, config);
        }

        @Override
        public int measureWidth(Column<ExcelModel> column, int position, TableConfig config) {
            // A null slot measures 0 wide, whereas measureHeight falls back to the base class.
            int width = 0;
            ExcelModel excelModel = column.getDatas().get(position);
            if (excelModel != null) {
                config.getPaint().setTextSize(DensityUtils.sp2px(App.getInstance(), excelModel.getTextSize()));
                width = DrawUtils.getMultiTextWidth(config.getPaint(), getSplitString(column.format(position)));
            }
            return width;
        }

        @Override
        public void setTextPaint(TableConfig config, CellInfo<ExcelModel> cell, Paint paint) {
            // The base class sets up the paint first; the lines below then apply the model's
            // colour, style and typeface.
            super.setTextPaint(config, cell, paint);
            ExcelModel data = cell.data;
            if (data != null) {
                // The size follows the current zoom (1x to 3x set in init); for example 12sp at a
                // scaled density of 2 gives 24px, and 36px at zoom 1.5.
                float textSize = DensityUtils.sp2px(App.getInstance(), data.getTextSize())
                        * config.getZoom();
                config.getPaint().setTextSize(textSize);

                final jxl.format.RGB color = data.getTextColor().getDefaultRGB();
                paint.setColor(Color.rgb(color.getRed(), color.getGreen(), color.getBlue()));
                // Bold is drawn as fake bold instead of with a separate bold typeface.
                paint.setFakeBoldText(data.isBold());
                paint.setUnderlineText(data.isUnderlineText());
                paint.setStrikeThruText(data.isStrikeThruText());

                Typeface typeface;
                // Typefaces are cached by asset path, so each path is loaded from assets once per
                // MyTextDrawFormat; showData creates a new instance, and with it an empty cache,
                // on each call.
                String typefacePath = data.getTextTypeface().getTypefacePath();
                if (mTypefaceMap.containsKey(typefacePath)) {
                    typeface = mTypefaceMap.get(typefacePath);
                } else {
                    typeface = Typeface.createFromAsset(App.getInstance().getAssets(),
                            data.getTextTypeface().getTypefacePath());
                    mTypefaceMap.put(typefacePath, typeface);
                }

                // For a path p, the italic variant is cached under the key p + "_ITALIC" and is
                // derived from the regular typeface with Typeface.create.
                if (cell.data.isItalic()) {
                    if (mTypefaceMap.containsKey(typefacePath + "_ITALIC")) {
                        typeface = mTypefaceMap.get(typefacePath + "_ITALIC");
                    } else {
                        typeface = Typeface.create(typeface, Typeface.ITALIC);
                        mTypefaceMap.put(typefacePath + "_ITALIC", typeface);
                    }
                }

                // The typeface is set last, so an italic variant replaces the regular one chosen
                // above.
                paint.setTypeface(typeface);
            }
        }
    }
}
