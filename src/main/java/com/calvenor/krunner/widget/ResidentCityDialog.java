/*
 * Shows a modal list of check boxes, one per server row returned by ServerDbUtil.queryList,
 * pre-checked from the comma-separated ids saved earlier. Cities and boxes are two lists that line
 * up by index, and the confirm handler relies on that. Confirming needs at least one checked city.
 * It then replaces the saved id list, closes the dialog and only after that calls the listener.
 * Cancel just closes the dialog without saving anything.
 */
package com.calvenor.krunner.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calvenor.krunner.business.db.ServerDb;
import com.calvenor.krunner.business.db.util.ServerDbUtil;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.T;

import java.util.ArrayList;
import java.util.List;

/**
 * 常驻城市: the service cities with a check box each, checked as in the "customServerIds"
 * preference. 确定 stores the checked server ids there (comma separated) and hands the checked
 * names, comma separated, to the listener.
 */
public class ResidentCityDialog {
    private final Context mContext;
    private final Dialog dialog;
    private final List<ServerDb> cities = new ArrayList<>();
    /**
     * boxes.get(i) belongs to cities.get(i). Both lists are filled in the same loop and never
     * changed after construction.
     */
    private final List<CheckBox> boxes = new ArrayList<>();

    public interface ChooseCityInterface {
        void choosedCity(String residentCity);
    }

    public ResidentCityDialog(Context context, final ChooseCityInterface chooseCity) {
        mContext = context;
        // A null result is treated like an empty list, which shows the empty-state text below.
        List<ServerDb> list = ServerDbUtil.queryList();
        if (list != null) {
            cities.addAll(list);
        }
        // Wrapping in commas makes the contains check match whole ids only. With a stored "3,12",
        // the text ",3,12," matches ",12," but not ",1," or ",2,". An empty preference gives ",,"
        // and checks nothing.
        String chosen = "," + SPUtils.get(context, "customServerIds", "") + ",";
        int pad = DialogKit.dp(context, 15);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackground(DialogKit.round(context, Color.WHITE, 10));
        TextView title = DialogKit.text(context, "选择常驻城市", 17, DialogKit.TEXT);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setGravity(Gravity.CENTER);
        title.setPadding(pad, pad, pad, pad);
        root.addView(title);
        root.addView(DialogKit.line(context, true));

        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        for (ServerDb city : cities) {
            CheckBox box = new CheckBox(context);
            box.setText(city.serverName);
            box.setTextColor(DialogKit.TEXT);
            box.setTextSize(15);
            box.setPadding(pad / 2, 0, 0, 0);
            box.setChecked(city.serverId != null && chosen.contains("," + city.serverId + ","));
            boxes.add(box);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DialogKit.dp(context, 44));
            lp.leftMargin = pad;
            rows.addView(box, lp);
        }
        if (cities.isEmpty()) {
            TextView empty = DialogKit.text(context, "暂无城市可选择", 15, DialogKit.TEXT_LIGHT);
            empty.setGravity(Gravity.CENTER);
            empty.setPadding(pad, pad, pad, pad);
            rows.addView(empty);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(rows);
        int maxHeight = context.getResources().getDisplayMetrics().heightPixels / 2;
        // Each row is 44 dp, and one row is kept for the empty-state text. The scroll area is
        // capped at half the screen height, so long lists scroll.
        int wanted = Math.max(1, cities.size()) * DialogKit.dp(context, 44);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.min(wanted, maxHeight)));
        root.addView(DialogKit.line(context, true));

        LinearLayout buttons = DialogKit.buttonRow(context, "确定");
        // Children 0 and 2 of the row are used as cancel and confirm.
        View cancel = buttons.getChildAt(0);
        View sure = buttons.getChildAt(2);
        root.addView(buttons);

        dialog = DialogKit.dialog(context, root, false);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ids and names are built in list order, with a comma only between entries,
                // for example "3,12" and "A,B".
                StringBuilder ids = new StringBuilder();
                StringBuilder names = new StringBuilder();
                for (int i = 0; i < cities.size(); i++) {
                    if (boxes.get(i).isChecked()) {
                        ids.append(ids.length() > 0 ? "," : "").append(cities.get(i).serverId);
                        names.append(names.length() > 0 ? "," : "").append(cities.get(i).serverName);
                    }
                }
                // With nothing checked, the dialog stays open and nothing is saved.
                if (names.length() == 0) {
                    T.showShort(mContext, "请选择常驻城市");
                    return;
                }
                // The new selection replaces the stored ids instead of being merged with them.
                SPUtils.put(mContext, "customServerIds", ids.toString());
                dialog.dismiss();
                // The listener gets the display names, not the ids that were stored.
                chooseCity.choosedCity(names.toString());
            }
        });
    }

    public void show() {
        dialog.show();
    }
}
