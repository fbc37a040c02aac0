/*
 * Lists the spreadsheet files found in the app's save directory and lets the user open, rename,
 * delete or share each one. initView wires the adapter's click handlers. Once storage permission
 * is held or granted, it calls refreshList, which rebuilds the list from scanExcelFiles. Rename
 * and delete change the file on disk and then update or remove the same Main1Model in the adapter,
 * so the list stays in step without a rescan. Each per-row action looks up its model by the
 * position passed to the child-click listener.
 */
package sdrw.cich.hxdwchy.activity

import android.Manifest.permission
import android.app.Dialog
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.qmuiteam.qmui.widget.QMUIEmptyView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.quexin.pickmedialib.util.PermissionUtils

import com.hjq.permissions.XXPermissions

import org.jetbrains.anko.startActivity

import sdrw.cich.hxdwchy.App
import sdrw.cich.hxdwchy.R
import sdrw.cich.hxdwchy.ad.AdActivity
import sdrw.cich.hxdwchy.adapter.WdbgAadapter
import sdrw.cich.hxdwchy.util.FileUtils
import sdrw.cich.hxdwchy.entity.Main1Model
import sdrw.cich.hxdwchy.view.EditDialog

import java.io.File

/**
 * 我的表格
 */
class WdbgActivity : AdActivity(){

    /**
     * Starts empty; refreshList replaces its contents and the dialogs change or remove its items
     * in place.
     */
    val adapter = WdbgAadapter(ArrayList())
    /**
     * Lazy lookup defers findViewById to first use, which must come after the content view is set.
     */
    private val topBar by lazy { findViewById<QMUITopBarLayout>(R.id.topBar) }
    private val rv by lazy { findViewById<RecyclerView>(R.id.rv) }
    private val emptyView by lazy { findViewById<QMUIEmptyView>(R.id.emptyView) }

    override fun getLayoutId() = R.layout.activity_wdbg

    override fun initView() {
        topBar.setTitle("我的表格")
        topBar.addLeftBackImageButton().setOnClickListener { this.finish() }
        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = adapter
        // Only taps on the iv_more view inside a row reach the child-click listener below.
        adapter.addChildClickViewIds(R.id.iv_more)
        // Each dialog action reads the item at the clicked position again when its button is
        // pressed.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            EditDialog.showdialog(context, object : EditDialog.OnClickBottomListener {
                override fun onRenameClick() {
                    showRenameDialog(
                        adapter.getItem(position) as Main1Model,
                        position
                    )
                }

                override fun ondelClick() {
                    showDeleteDialog(adapter.getItem(position) as Main1Model)
                }

                override fun onshareClick() {
                    FileUtils.shareFile(
                        context,
                        (adapter.getItem(position) as Main1Model).path
                    )
                }

            })
            adapter.getItem(position)
        }
        // Tapping the row itself opens the editor, with the clicked item passed under the data
        // key.
        adapter.setOnItemClickListener { adapter, view, position ->
            startActivity<ModifyExcelActivity>("data" to adapter.getItem(position))
        }
        // The folder is scanned at once if either storage permission is already held. Otherwise
        // the empty view offers a button that requests WRITE_EXTERNAL_STORAGE and runs refreshList
        // from the request callback.
        if (!XXPermissions.isGranted(this, permission.MANAGE_EXTERNAL_STORAGE)&&!XXPermissions.isGranted(this, permission.WRITE_EXTERNAL_STORAGE)) {
            emptyView.show(
                false,
                "该功能需要存储权限来读取手机文件",
                "",
                "点击申请权限",
                {
                    PermissionUtils.requestPermission(this, "读取手机文件", {
                        refreshList()
                    }, permission.WRITE_EXTERNAL_STORAGE)
                }

            )
        } else {
            refreshList()
        }
    }

    private fun refreshList() {
        // Hides the permission prompt; the adapter's own empty layout then covers a folder with no
        // matching files.
        emptyView.hide()
        val list = scanExcelFiles()
        adapter.setEmptyView(R.layout.item_empty1)
        adapter.setList(list)
    }

    private fun scanExcelFiles(): ArrayList<Main1Model> {
        val sheets = ArrayList<Main1Model>()
        val path = App.getInstance().getSavePath()
        val file = File(path)
        // listFiles returns null when the path is missing or not a directory, which leaves the
        // list empty.
        val files = file.listFiles()
        if (files != null) {
            for (child in files) {
                // The substring test also accepts .xlsx names. Because the title ends at the first
                // dot, report.v2.xlsx gives the title report.
                if (child.name.contains(".xls")) {
                    val absolutePath = child.absolutePath
                    val name = child.name
                    val title = name.substring(0, name.indexOf("."))
                    sheets.add(Main1Model(absolutePath, title))
                }
            }
        }
        return sheets
    }

    /**
     * The file is deleted first, then adapter.remove drops the row holding this same model.
     */
    private fun showDeleteDialog(model: Main1Model) {
        val builder: QMUIDialog.MessageDialogBuilder = QMUIDialog.MessageDialogBuilder(context)
        builder.setMessage("确定删除" + model.name + "?")
        builder.addAction(
            "取消",
            DismissAction
        ).addAction(
            "确定"
        ) { dialog, _ ->
            FileUtils.deleteFile(model.path)
            dialog.dismiss()
            adapter.remove(model)
        }
            .show()
    }

    /**
     * Shared listener for the cancel action, which only closes the dialog.
     */
    private object DismissAction : QMUIDialogAction.ActionListener {
        override fun onClick(dialog: QMUIDialog, index: Int) {
            dialog.dismiss()
        }
    }

    /**
     * position is used only to redraw that row after the rename.
     */
    private fun showRenameDialog(model: Main1Model, position: Int) {
        val dialog = Dialog(context, R.style.dialog_bottom_full)
        dialog.setContentView(R.layout.item_label_dialog)
        dialog.findViewById<TextView>(R.id.tv_title).text = "重命名"
        dialog.findViewById<EditText>(R.id.et_dialog_content).hint = "请输入表格名"
        // Prefills the current title, which has no extension.
        dialog.findViewById<EditText>(R.id.et_dialog_content).setText(model.name)
        dialog.findViewById<QMUIAlphaTextView>(R.id.btn_cancel)
            .setOnClickListener(DialogCloseListener(dialog))
        dialog.findViewById<QMUIAlphaTextView>(R.id.btn_confirm)
            .setOnClickListener {
                val newName = dialog.findViewById<EditText>(R.id.et_dialog_content).text.toString()
                // An empty name is rejected, but the text is used as typed, so it may contain path
                // separators.
                if (!TextUtils.isEmpty(newName)) {
                    dialog.dismiss()
                    // Example: with save path /s, old path /s/a.xlsx and the name budget, newPath
                    // is /s/budget.xlsx.
                    val oldPath = model.path
                    // The new path keeps the old file's extension.
                    val newPath = App.getInstance().getSavePath()
                        .toString() + "/" + newName + "." + File(oldPath).extension
                    // Another sheet of that name is kept, not overwritten; the model changes only
                    // when the file was renamed.
                    if (newPath != oldPath && File(newPath).exists()) {
                        // Reached only when a different file already has the target path; an
                        // unchanged name skips this and goes to renameFile.
                        Toast.makeText(this@WdbgActivity, "表格已存在！", Toast.LENGTH_SHORT).show()
                    } else if (FileUtils.renameFile(oldPath, newPath)) {
                        model.path = newPath
                        model.name = newName
                        // Redraws just the edited row instead of scanning the folder again.
                        adapter.notifyItemChanged(position)
                        showTip(topBar, "修改成功")
                    } else {
                        showErrorTip(topBar, "修改失败")
                    }
                } else {
                    Toast.makeText(this@WdbgActivity, "请输入表格名！", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        dialog.show()
        // Opens the soft keyboard on the name field so the user can edit right away.
        QMUIKeyboardHelper.showKeyboard(
            dialog.findViewById<EditText>(R.id.et_dialog_content),
            true
        )
    }

    /**
     * Closes the dialog it was built with; the rename dialog's cancel button uses it.
     */
    private class DialogCloseListener(
        private val dialog: Dialog
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            dialog.dismiss()
        }
    }

}
