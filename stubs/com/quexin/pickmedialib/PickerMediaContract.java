// Stand-in for the picker library's contract (not served; written from the app's callers): opens
// the system picker for the requested kind of media and returns the picked files' paths. A picked
// document that is no plain file is copied into the app's files folder first.
package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public class PickerMediaContract extends ActivityResultContract<PickerMediaParameter, PickerMediaResult> {
    private Context context;
    private int requestCode;

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, PickerMediaParameter input) {
        this.context = context.getApplicationContext();
        this.requestCode = input.requestCode;
        return new Intent(Intent.ACTION_GET_CONTENT)
                .setType(input.mimeType)
                .addCategory(Intent.CATEGORY_OPENABLE);
    }

    @Override
    public PickerMediaResult parseResult(int resultCode, Intent intent) {
        List<MediaModel> picked = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && intent != null) {
            ClipData clip = intent.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    addPath(picked, clip.getItemAt(i).getUri());
                }
            } else if (intent.getData() != null) {
                addPath(picked, intent.getData());
            }
        }
        return new PickerMediaResult(picked, requestCode);
    }

    private void addPath(List<MediaModel> picked, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            picked.add(new MediaModel(uri.getPath()));
            return;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            File folder = new File(context.getFilesDir(), "picked");
            folder.mkdirs();
            File copy = new File(folder, System.currentTimeMillis() + "_" + picked.size());
            Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            picked.add(new MediaModel(copy.getAbsolutePath()));
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }
}
