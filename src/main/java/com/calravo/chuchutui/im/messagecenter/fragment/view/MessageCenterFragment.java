/*
 * Fragment that builds its views in onCreateView and, in onViewCreated, requests the config
 * through the network configuration from AppManager. The request runs on the io scheduler and its
 * result arrives on the main thread. showConfig fills the notice, the entry list and the service
 * line, and any failure or unusable answer shows the content_null text instead. The subscription
 * is kept in a field and disposed in onDestroyView, so a late answer does not touch views that no
 * longer exist.
 */
package com.calravo.chuchutui.im.messagecenter.fragment.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calravo.chuchutui.AppManager;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.business.repository.IApiService;
import com.calravo.chuchutui.im.messagecenter.fragment.model.MessageCenterResponse;
import com.calravo.chuchutui.net.params.CommonParams;
import com.calravo.core.utils.log.Logger;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Message centre content: loads the message centre config (api.php) and shows the notice for the
 * user's level (vip or ordinary), the message entries ("button") and the official service line.
 * Arguments: "isShowBackKey" shows a back key that closes the screen; "extra" holds the
 * screen's own extras.
 */
public class MessageCenterFragment extends Fragment {
    private static final String TAG = "MessageCenterFragment";

    private TextView noticeText;
    private LinearLayout entries;
    private TextView officialServiceText;
    private Disposable disposable;

    public static MessageCenterFragment newInstance(Bundle bundle) {
        MessageCenterFragment fragment = new MessageCenterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_message_center, container, false);
        noticeText = root.findViewById(R.id.tv_notice);
        entries = root.findViewById(R.id.ll_message_entries);
        officialServiceText = root.findViewById(R.id.tv_official_service);
        View back = root.findViewById(R.id.iv_back);
        // Missing arguments or a missing flag both hide the back key.
        boolean showBack = getArguments() != null && getArguments().getBoolean("isShowBackKey");
        back.setVisibility(showBack ? View.VISIBLE : View.GONE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment may already be detached when the key is pressed, so the activity is
                // checked for null first.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Map<String, String> fields = new HashMap<>();
        fields.put("service", "message_center_config");
        // putAll after building the params makes the service field always present in the final
        // map, whatever buildParams does with it.
        Map<String, String> params = CommonParams.buildParams(fields);
        params.putAll(fields);
        // The disposable is kept so onDestroyView can cancel a request still in flight.
        disposable = AppManager.getInstance().getNetworkConfig()
                .create("https://mall-api.example/", IApiService.class)
                .getMessageCenterConfig(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MessageCenterResponse>() {
                    @Override
                    public void accept(MessageCenterResponse response) throws Exception {
                        showConfig(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.error(TAG, "message center config failed:" + throwable.getMessage());
                        // On error, only the notice changes; existing entries and the service line
                        // are left as they were.
                        noticeText.setText(R.string.content_null);
                    }
                });
    }

    private void showConfig(MessageCenterResponse response) {
        // A null response, a non-success flag or missing data all show the same content_null text.
        if (response == null || !response.isSuccess() || !response.hasData()) {
            noticeText.setText(R.string.content_null);
            return;
        }
        MessageCenterResponse.MessageCenterResponseData data = response.getData();
        // isRealVip chooses the notice. For example, true shows getNotice_vip and false shows
        // getNotice_ordinary.
        noticeText.setText(data.isRealVip() ? data.getNotice_vip() : data.getNotice_ordinary());
        // Old entries are cleared first, so showing the config again does not duplicate them.
        entries.removeAllViews();
        if (data.getButton() != null) {
            for (String label : data.getButton()) {
                // Each label inflates its own row with entries as the parent for layout params but
                // attach false, then adds it explicitly. A null button list leaves the list empty.
                TextView entry = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_message_center_entry, entries, false);
                entry.setText(label);
                entries.addView(entry);
            }
        }
        officialServiceText.setText(data.getOfficial_service());
    }

    @Override
    public void onDestroyView() {
        // The null check covers a view destroyed before onViewCreated ran, and the isDisposed
        // check skips a subscription that already ended.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroyView();
    }
}
