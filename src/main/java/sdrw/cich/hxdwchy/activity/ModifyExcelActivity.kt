/*
 * Runs a spreadsheet editor around an ExcelTable view: it opens a blank default table or a file
 * passed in the intent as a Main1Model, and tapping a cell makes it selectedCell and sets the
 * font, size, style and colour controls to match it. Those controls, the text box and the copy,
 * cut, paste and delete menu then write into that cell and redraw the table. Saving is only
 * started from onViewReady, which reads exitAfterSave at that moment, so both save buttons set the
 * flag before calling showAd. A table with no known name goes through a naming dialog; once a save
 * succeeds, currentFile holds its path and name, and later saves overwrite it without asking.
 */
package sdrw.cich.hxdwchy.activity

import android.Manifest
import android.app.Dialog
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.github.gzuliyujiang.wheelpicker.NumberPicker
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quexin.pickmedialib.util.PermissionUtils

import jxl.format.Colour

import java.io.File

import kotlin.concurrent.thread

import sdrw.cich.hxdwchy.App
import sdrw.cich.hxdwchy.R
import sdrw.cich.hxdwchy.ad.AdActivity
import sdrw.cich.hxdwchy.adapter.ColorAdapter
import sdrw.cich.hxdwchy.adapter.TypefaceAdapter
import sdrw.cich.hxdwchy.entity.ExcelModel
import sdrw.cich.hxdwchy.entity.Main1Model
import sdrw.cich.hxdwchy.view.Editbgdialog
import sdrw.cich.hxdwchy.view.excel.ExcelTable

class ModifyExcelActivity : AdActivity() {

    /**
     * The file being edited. It stays null for a new table until the first successful save, and
     * while it is null, saving opens the naming dialog.
     */
    private var currentFile: Main1Model? = null
    /**
     * The cell that every style control, the text box and the edit menu write into. It is briefly
     * null while a newly tapped cell's values are loaded into the controls, so the listeners
     * change nothing during that step.
     */
    private var selectedCell: ExcelModel? = null
    /**
     * The last cell taken by copy or cut, built as a new ExcelModel from selectedCell. Paste reads
     * from it.
     */
    private var clipboardCell: ExcelModel? = null
    /**
     * Created on the first tap of the left top-bar button and reused after that.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Created on the first save without a known file and reused after that, so its listeners keep
     * the finishOnSuccess value from that first call.
     */
    private var firstSaveDialog: Dialog? = null
    // true when the activity should be closed after saving
    private var exitAfterSave = false
    private var typefaceAdapter: TypefaceAdapter? = null
    private var textColorAdapter: ColorAdapter? = null
    private var bgColorAdapter: ColorAdapter? = null

    override fun getLayoutId(): Int = 2131427367

    /**
     * The left top-bar button opens the save and exit sheet. The right one clears exitAfterSave,
     * so this save keeps the editor open, and passes showAd to the storage permission request as
     * its callback.
     */
    override fun initView() {
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftImageButton(2131492885, 2131231382)
            .setOnClickListener { onMoreClick() }
        findViewById<QMUITopBarLayout>(R.id.topBar).addRightImageButton(2131492886, 2131231380)
            .setOnClickListener {
                exitAfterSave = false
                PermissionUtils.requestPermission(context, "表格保存", {
                    showAd()
                }, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            }

        // The cell click listener in setupTable uses textColorAdapter and bgColorAdapter with !!,
        // but they are only assigned in setupTextTools. initView runs all three setups before it
        // returns, so the adapters exist before any tap can arrive.
        setupTable()
        setupInputPanel()
        setupTextTools()
    }

    private fun setupTable() {
        // A second tap on the cell that is already selected opens the edit menu. A tap on any
        // other cell selects it and sets the controls from its values.
        findViewById<ExcelTable>(R.id.excel_table).setOnItemClickListener {
            if (selectedCell == it) {
                showEditMenu()
            } else {
                // detach the cell first so the control listeners below don't write into it
                selectedCell = null
                typefaceAdapter?.selectItem(it.textTypeface)
                findViewById<QMUIAlphaTextView>(R.id.qtv_text_size).text = it.textSize.toString()
                findViewById<CheckBox>(R.id.cb_text_b).isChecked = it.isBold
                findViewById<CheckBox>(R.id.cb_text_i).isChecked = it.isItalic
                findViewById<CheckBox>(R.id.cb_text_u).isChecked = it.isUnderlineText
                textColorAdapter!!.selectItem(it.textColor)
                bgColorAdapter!!.selectItem(it.bgColor)
                selectedCell = it
                findViewById<EditText>(R.id.et_content).setText(it.content)
                findViewById<EditText>(R.id.et_content).setSelection(it.content.length)
            }
        }

        // With no "data" extra the default grid is shown at once. Otherwise the file is read on a
        // worker thread and shown back on the UI thread.
        if (!intent.hasExtra("data")) {
            findViewById<ExcelTable>(R.id.excel_table).loadDefaultData()
            findViewById<ExcelTable>(R.id.excel_table).showData()
        } else {
            val data = intent.getParcelableExtra<Main1Model>("data")
            currentFile = data
            showLoading("加载中...")
            thread {
                // loaded is a nullable Boolean: if the extra parses to null, loaded is null rather
                // than false. In that case the failure branch is skipped and the empty table is
                // still shown.
                val loaded = data?.let {
                    findViewById<ExcelTable>(R.id.excel_table).loadFileData(it.path)
                }
                runOnUiThread {
                    hideLoading()
                    // Only an explicit false from loadFileData counts as failure. It shows a toast
                    // and closes the editor.
                    if (loaded == false) {
                        Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show()
                        finish()
                        return@runOnUiThread
                    }
                    findViewById<ExcelTable>(R.id.excel_table).showData()
                }
            }
        }
    }

    private fun setupInputPanel() {
        // While the keyboard is up, the input bar cl_input replaces the bj panel, and when it
        // hides they swap back.
        QMUIKeyboardHelper.setVisibilityEventListener(this) { isPopup, _ ->
            if (isPopup) {
                findViewById<ConstraintLayout>(R.id.cl_input).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.bj).visibility = View.GONE
            } else {
                findViewById<ConstraintLayout>(R.id.cl_input).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.bj).visibility = View.VISIBLE
            }
            false
        }

        findViewById<QMUIAlphaImageButton>(R.id.qib_input_confirm).setOnClickListener {
            val text = findViewById<EditText>(R.id.et_content).text.toString()
            // The cell is only changed, redrawn and re-notified when the text really differs.
            // Pressing confirm with the same text, or with no cell selected, does nothing.
            if (selectedCell != null && text != selectedCell!!.content) {
                selectedCell?.content = text
                findViewById<ExcelTable>(R.id.excel_table).invalidate()
                notifyTableChanged()
            }
        }
    }

    /**
     * Links the tool panel, the style checkboxes, the two colour lists and the typeface list to
     * selectedCell. Each change is stored on the cell, but redrawing is limited as the helpers
     * below describe.
     */
    private fun setupTextTools() {
        findViewById<QMUIAlphaTextView>(R.id.qtv_text_tools).setOnClickListener {
            findViewById<ConstraintLayout>(R.id.cl_tools).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.bj).visibility = View.GONE
        }
        findViewById<QMUIAlphaTextView>(R.id.qtv_text_input).setOnClickListener {
            QMUIKeyboardHelper.showKeyboard(findViewById<EditText>(R.id.et_content), false)
        }
        findViewById<QMUIAlphaImageButton>(R.id.qib_tools_close).setOnClickListener {
            findViewById<ConstraintLayout>(R.id.cl_tools).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.bj).visibility = View.VISIBLE
        }
        findViewById<QMUIAlphaImageButton>(R.id.qib_tools_keyboard).setOnClickListener {
            findViewById<ConstraintLayout>(R.id.cl_tools).visibility = View.GONE
            QMUIKeyboardHelper.showKeyboard(findViewById<EditText>(R.id.et_content), false)
        }
        findViewById<QMUIAlphaTextView>(R.id.qtv_text_size).setOnClickListener { showTextSizePicker() }

        // Bold, italic and underline are stored even on an empty cell, but the table is only
        // redrawn when that cell has content, because invalidateTableIfHasContent checks for it.
        findViewById<CheckBox>(R.id.cb_text_b).setOnCheckedChangeListener { _, isChecked ->
            selectedCell?.isBold = isChecked
            invalidateTableIfHasContent()
        }
        findViewById<CheckBox>(R.id.cb_text_i).setOnCheckedChangeListener { _, isChecked ->
            selectedCell?.isItalic = isChecked
            invalidateTableIfHasContent()
        }
        findViewById<CheckBox>(R.id.cb_text_u).setOnCheckedChangeListener { _, isChecked ->
            selectedCell?.isUnderlineText = isChecked
            invalidateTableIfHasContent()
        }

        // Each colour list is captured by its adapter's click listener, so a clicked position
        // indexes the same list the adapter shows. For example, position 1 gives RED for text,
        // while in bgColors position 1 is PALETTE_BLACK because DEFAULT_BACKGROUND comes first.
        val textColors = arrayListOf(
            Colour.PALETTE_BLACK, Colour.RED, Colour.ORANGE, Colour.YELLOW, Colour.BRIGHT_GREEN,
            Colour.GREEN, Colour.TURQUOISE, Colour.WHITE, Colour.BLUE, Colour.DARK_BLUE,
            Colour.PINK, Colour.DARK_RED, Colour.BROWN, Colour.GREY_50_PERCENT
        )
        textColorAdapter = ColorAdapter(textColors, 0).also {
            it.setOnItemClickListener { _, _, position ->
                if (textColorAdapter!!.selectPosition(position)) {
                    selectedCell?.textColor = textColors[position]
                    invalidateTableIfHasContent()
                }
            }
        }
        findViewById<RecyclerView>(R.id.recycler_text_color).apply {
            layoutManager = LinearLayoutManager(this@ModifyExcelActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = textColorAdapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        val bgColors = arrayListOf(
            Colour.DEFAULT_BACKGROUND, Colour.PALETTE_BLACK, Colour.RED, Colour.ORANGE, Colour.YELLOW,
            Colour.BRIGHT_GREEN, Colour.GREEN, Colour.TURQUOISE, Colour.BLUE, Colour.DARK_BLUE,
            Colour.PINK, Colour.DARK_RED, Colour.BROWN, Colour.GREY_50_PERCENT
        )
        bgColorAdapter = ColorAdapter(bgColors, 1).also {
            it.setOnItemClickListener { _, _, position ->
                if (bgColorAdapter!!.selectPosition(position)) {
                    selectedCell?.bgColor = bgColors[position]
                    // Unlike the text settings, a background change redraws whenever a cell is
                    // selected, even an empty one, because the fill can show without text.
                    selectedCell?.let { findViewById<ExcelTable>(R.id.excel_table).invalidate() }
                }
            }
        }
        findViewById<RecyclerView>(R.id.recycler_bg_color).apply {
            layoutManager = LinearLayoutManager(this@ModifyExcelActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = bgColorAdapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        typefaceAdapter = TypefaceAdapter().also {
            it.setOnItemClickListener { _, _, position ->
                if (typefaceAdapter!!.selectPosition(position)) {
                    // The typeface applied is the adapter's own item at the clicked position.
                    selectedCell?.textTypeface = typefaceAdapter!!.getItem(position)
                    invalidateTableIfHasContent()
                }
            }
        }
        findViewById<RecyclerView>(R.id.recycler_typeface).apply {
            layoutManager = LinearLayoutManager(this@ModifyExcelActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = typefaceAdapter
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        // Posting to the top bar runs the save after the current UI work is done, and
        // exitAfterSave is read when the runnable runs. For example, "save and exit" sets it to
        // true, so saveAs finishes the activity after a successful write.
        findViewById<QMUITopBarLayout>(R.id.topBar).post { saveOrPromptName(exitAfterSave) }
    }

    /**
     * Every action acts on selectedCell and, when it changes a cell, redraws the table and calls
     * notifyTableChanged.
     */
    private fun showEditMenu() {
        Editbgdialog.showdialog(context, object : Editbgdialog.OnClickBottomListener {
            override fun oncopyClick() {
                // clipboardCell is replaced before the empty check, so a refused copy of a blank
                // cell still becomes the source for the next paste.
                clipboardCell = ExcelModel(selectedCell)
                val text = if (TextUtils.isEmpty(clipboardCell!!.content)) "不能复制空白内容" else {
                    App.getInstance().copyText(clipboardCell!!.content ?: "")
                    "复制成功"
                }
                Toast.makeText(this@ModifyExcelActivity, text, Toast.LENGTH_SHORT).show()
            }

            override fun oncutClick() {
                // Cut copies the text to the system clipboard, then clears the cell's content and
                // resets its background. Font, size and style flags stay on the cell.
                clipboardCell = ExcelModel(selectedCell)
                val text = if (TextUtils.isEmpty(clipboardCell!!.content)) "不能剪切空白内容" else {
                    App.getInstance().copyText(clipboardCell!!.content ?: "")
                    selectedCell?.content = ""
                    selectedCell?.bgColor = Colour.DEFAULT_BACKGROUND
                    findViewById<ExcelTable>(R.id.excel_table).invalidate()
                    notifyTableChanged()
                    "剪切成功"
                }
                Toast.makeText(this@ModifyExcelActivity, text, Toast.LENGTH_SHORT).show()
            }

            override fun onqpasteClick() {
                // Nothing copied or cut yet: a blank cell is pasted, so the clipboard's text below.
                if (clipboardCell == null) clipboardCell = ExcelModel()
                // Every field, including styles and background, is taken from clipboardCell. After
                // the null check above, clipboardCell is non-null here, so the !! on textSize
                // cannot fail.
                selectedCell?.content = clipboardCell?.content
                selectedCell?.textColor = clipboardCell?.textColor
                selectedCell?.textSize = clipboardCell?.textSize!!
                selectedCell?.textTypeface = clipboardCell?.textTypeface
                selectedCell?.bgColor = clipboardCell?.bgColor
                selectedCell?.isBold = clipboardCell != null && clipboardCell!!.isBold
                selectedCell?.isItalic = clipboardCell != null && clipboardCell!!.isItalic
                selectedCell?.isUnderlineText = clipboardCell != null && clipboardCell!!.isUnderlineText
                selectedCell?.isStrikeThruText = clipboardCell != null && clipboardCell!!.isStrikeThruText
                // If the stored cell had no text, for example after a refused copy of a blank
                // cell, the cell gets that cell's style plus the system clipboard's text.
                if (TextUtils.isEmpty(selectedCell?.content)) {
                    selectedCell?.content = App.getInstance().getClipboardText()
                }
                findViewById<ExcelTable>(R.id.excel_table).invalidate()
                notifyTableChanged()
            }

            override fun ondelClick() {
                // Delete resets only the background and content. Font, size and style flags stay
                // on the cell.
                selectedCell?.bgColor = Colour.DEFAULT_BACKGROUND
                selectedCell?.content = ""
                findViewById<ExcelTable>(R.id.excel_table).invalidate()
                notifyTableChanged()
            }
        })
    }

    private fun showTextSizePicker() {
        NumberPicker(this).apply {
            setOnNumberPickedListener { _, data -> // data: Number
                selectedCell?.textSize = data.toInt()
                this@ModifyExcelActivity.findViewById<QMUIAlphaTextView>(R.id.qtv_text_size).text =
                    data.toInt().toString()
                if (!TextUtils.isEmpty(selectedCell?.content)) {
                    this@ModifyExcelActivity.findViewById<ExcelTable>(R.id.excel_table).invalidate()
                    notifyTableChanged()
                }
            }
            // Sizes run from 6 to 36 in steps of 1. The picker starts at the selected cell's size,
            // or at 14 when no cell is selected.
            setRange(6, 36, 1)
            setDefaultValue(selectedCell?.textSize ?: 14)
            titleView.text = "字号"
            show()
        }
    }

    private fun notifyTableChanged() {
        // Any exception from notifyDataChanged is logged and shown as a tip on the top bar instead
        // of ending the activity.
        try {
            findViewById<ExcelTable>(R.id.excel_table).notifyDataChanged()
        } catch (e: Exception) {
            e.printStackTrace()
            showErrorTip(findViewById<QMUITopBarLayout>(R.id.topBar), "刷新失败")
        }
    }

    private fun invalidateTableIfHasContent() {
        if (!TextUtils.isEmpty(selectedCell?.content)) {
            findViewById<ExcelTable>(R.id.excel_table).invalidate()
        }
    }

    /**
     * With a known file, the table is saved straight over its name. Otherwise the dialog asks for
     * one, rejecting an empty name or a name whose file already exists. For example, "report" is
     * checked as getSavePath() + "/report.xls".
     */
    private fun saveOrPromptName(finishOnSuccess: Boolean) {
        if (currentFile != null) {
            saveAs(currentFile!!.name, finishOnSuccess)
        } else {
            if (firstSaveDialog == null) {
                firstSaveDialog = Dialog(this, 2131755247).also { dialog ->
                    dialog.setContentView(2131427408)
                    dialog.findViewById<TextView>(R.id.tv_title).text = "保存"
                    dialog.findViewById<EditText>(R.id.et_dialog_content).hint = "请输入表格名"
                    dialog.findViewById<QMUIAlphaTextView>(R.id.qtv_cancel).setOnClickListener { dialog.dismiss() }
                    dialog.findViewById<QMUIAlphaTextView>(R.id.qtv_sure).setOnClickListener {
                        val name = dialog.findViewById<EditText>(R.id.et_dialog_content).text.toString()
                        if (!TextUtils.isEmpty(name)) {
                            if (!File(App.getInstance().getSavePath() + "/" + name + ".xls").exists()) {
                                dialog.dismiss()
                                saveAs(name, finishOnSuccess)
                            } else {
                                Toast.makeText(this@ModifyExcelActivity, "表格已存在！", Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            Toast.makeText(this@ModifyExcelActivity, "请输入表格名！", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            // The dialog is only shown if it is not already open, which avoids a second show, and
            // the keyboard opens on its name field.
            if (!firstSaveDialog!!.isShowing) {
                firstSaveDialog?.show()
                QMUIKeyboardHelper.showKeyboard(firstSaveDialog!!.findViewById(R.id.et_dialog_content), true)
            }
        }
    }

    /**
     * The write runs on a worker thread while the loading overlay is up. The result is handled
     * back on the UI thread.
     */
    private fun saveAs(name: String, finishOnSuccess: Boolean) {
        showLoading("保存中...")
        thread {
            val success = findViewById<ExcelTable>(R.id.excel_table).save(name)
            runOnUiThread {
                hideLoading()
                if (success) {
                    // After a successful save, currentFile points at getSavePath()/name.xls, so a
                    // later save of "report" goes straight to saveAs("report") without the dialog.
                    currentFile = Main1Model(App.getInstance().getSavePath() + "/" + name + ".xls", name)
                    if (finishOnSuccess) finish()
                } else {
                    showTip(findViewById<QMUITopBarLayout>(R.id.topBar), "保存失败")
                }
            }
        }
    }

    /**
     * "Save and exit" sets exitAfterSave before showAd, so the save that onViewReady starts will
     * close the activity. "Exit" closes without saving, and "cancel" only dismisses the sheet.
     */
    private fun onMoreClick() {
        if (bottomSheetDialog == null) {
            bottomSheetDialog = BottomSheetDialog(this).also { dialog ->
                dialog.setContentView(2131427411)
                dialog.findViewById<ImageView>(R.id.iv_save_exit)!!.setOnClickListener {
                    bottomSheetDialog!!.dismiss()
                    exitAfterSave = true
                    showAd()
                }
                dialog.findViewById<ImageView>(R.id.iv_exit)!!.setOnClickListener {
                    bottomSheetDialog!!.dismiss()
                    finish()
                }
                dialog.findViewById<ImageView>(R.id.iv_cancel)!!.setOnClickListener {
                    bottomSheetDialog!!.dismiss()
                }
            }
        }
        if (!bottomSheetDialog!!.isShowing) {
            bottomSheetDialog!!.show()
        }
    }
}
