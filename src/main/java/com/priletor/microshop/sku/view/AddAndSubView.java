/*
 * Quantity stepper for choosing how many units of a SKU to buy, with plus and minus buttons around
 * an editable number. After constructing and setting num, maxNum, the attribute key list and the
 * selection map, callers must call refresh. refresh draws the buttons, writes the starting text
 * and only then attaches the click and text listeners. Both listeners first require every
 * attribute key to be selected, then keep num between 1 and maxNum, gray buttons at the limits,
 * toast on rejected input and report accepted values to the AmountChangeListener. The watcher
 * corrects typed text by setting it again, which re-enters the watcher.
 */
package com.priletor.microshop.sku.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.priletor.core.AppContext;
import com.priletor.microshop.R;
import com.priletor.microshop.model.AttrKeysBean;

import java.util.List;
import java.util.Map;

/**
 * 增加减少数量的view
 */
public class AddAndSubView extends LinearLayout {
    ImageView addButton;
    ImageView subButton;
    EditText numberText;
    LinearLayout numberTextLayout;
    private String limitHint;
    /**
     * A value of 1 marks a purchase limit rather than a stock limit, which changes the wording of
     * both over-limit toasts.
     */
    int limitType;
    Context context;
    /**
     * Current quantity as the listeners track it. getNum reads the text box instead, so the two
     * can differ, for example while the box is empty.
     */
    int num;
    /**
     * A value of 0 means sold out: the text shows 0, and both buttons only show a toast.
     */
    int maxNum;
    /**
     * checkAttrsSelected compares only the sizes of these two, so the map must hold exactly one
     * entry per chosen key, keyed by AttrKeysBean id.
     */
    Map<String, String> attrMap;//规格map
    List<AttrKeysBean> attrKeys;//规格列表

    public interface AmountChangeListener {
        void onNumberChanged(View view, int amount);
    }

    AmountChangeListener listener;

    public AddAndSubView(Context context) {
        super(context);
        this.context = context;
        num = 1;
        maxNum = Integer.MAX_VALUE;
        initViews();
    }

    public AddAndSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        num = 1;
        maxNum = Integer.MAX_VALUE;
        initViews();
    }

    private Toast toast;

    /**
     * One Toast is reused, so a new message replaces the text of the toast on screen instead of
     * queuing another.
     */
    public void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(AppContext.getContext(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    public AddAndSubView(Context context, int number, int max_count,
            Map<String, String> map, List<AttrKeysBean> attr_keys) {
        super(context);
        this.context = context;
        num = number;
        maxNum = max_count;
        attrMap = map;
        attrKeys = attr_keys;
        initViews();
    }

    private void initViews() {
        ViewGroup group = (ViewGroup) LayoutInflater.from(getContext())
                .inflate(R.layout.biz_number_and_sub, this, true);
        numberTextLayout = (LinearLayout) group.findViewById(R.id.numberTextLayout);
        numberText = (EditText) group.findViewById(R.id.numberText);
        addButton = (ImageView) group.findViewById(R.id.addButton);
        subButton = (ImageView) group.findViewById(R.id.subButton);
    }

    /**
     * Listeners are bound after the starting text is set, so that text never reaches the watcher.
     * limitHint is loaded last, so a hint passed to setLimitHint before refresh is replaced; call
     * setLimitHint afterwards.
     */
    public void refresh() {
        updateButtons();
        numberText.setInputType(InputType.TYPE_CLASS_NUMBER);
        if (maxNum == 0) {
            numberText.setText(String.valueOf(0));
        } else {
            numberText.setText(String.valueOf(num));
        }
        bindListeners();
        limitHint = AppContext.getContext().getResources().getString(R.string.biz_sku_stock_max_hint);
    }

    public Map<String, String> getMap() {
        return attrMap;
    }

    public void setMap(Map<String, String> map) {
        attrMap = map;
    }

    public List<AttrKeysBean> getAttr_keys() {
        return attrKeys;
    }

    public void setAttr_keys(List<AttrKeysBean> list) {
        attrKeys = list;
    }

    /**
     * Unlike setMaxNum, this does not redraw the buttons; the next updateButtons or refresh picks
     * up the new limit.
     */
    public void setMax(int max) {
        maxNum = max;
    }

    public void updateButtons() {

        // Add is grayed when sold out, when only one unit exists, or once num reaches the limit;
        // for example, num 3 with maxNum 3 grays it. Minus is grayed only when num is exactly 1.
        if (maxNum == 0 || maxNum == 1 || num >= maxNum) {
            addButton.setImageResource(R.drawable.biz_goodscart_add_gray);
        } else {
            addButton.setImageResource(R.drawable.biz_goodscart_add);
        }
        if (num == 1) {
            subButton.setImageResource(R.drawable.biz_goodscart_del_gray);
        } else {
            subButton.setImageResource(R.drawable.biz_goodscart_del);
        }
        // StepClickListener reads these tags to tell the two buttons apart.
        addButton.setTag("+");
        subButton.setTag("-");
    }

    public void setLimitHint(String hint, int type) {
        limitHint = hint;
        limitType = type;
    }

    /**
     * An empty box is filled with 1 first, so the cursor lands after a digit before the soft
     * keyboard opens.
     */
    public void focusInput() {
        if (TextUtils.isEmpty(numberText.getText())) {
            numberText.setText("1");
        }
        numberText.setFocusable(true);
        numberText.requestFocus();
        numberText.setCursorVisible(true);
        numberText.setSelection(numberText.getText().length());
        InputMethodManager imm = (InputMethodManager) AppContext.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(numberText, 0);
    }

    public void setMaxNum(int maxNumm) {
        maxNum = maxNumm;
        updateButtons();
    }

    /**
     * Reads the text rather than num, and treats an empty box as 1.
     */
    public int getNum() {
        if (!TextUtils.isEmpty(numberText.getText().toString())) {
            return Integer.parseInt(numberText.getText().toString());
        } else {
            return 1;
        }

    }

    /**
     * Once listeners are bound, the new text also passes through the watcher, which may clamp it
     * and notify the listener.
     */
    public void setNum(int num) {
        this.num = num;
        numberText.setText(String.valueOf(num));
    }

    private void bindListeners() {
        addButton.setOnClickListener(new StepClickListener());
        subButton.setOnClickListener(new StepClickListener());

        numberTextLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                focusInput();//点击文本框区域时聚焦EditText
            }
        });
        numberText.addTextChangedListener(new AmountTextWatcher());
    }

    /**
     * 点击"+"或"-"按钮后的反应
     */
    class StepClickListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            if (!checkAttrsSelected()) {
                return;
            }
            String amount = numberText.getText().toString();
            // An empty box is reset to 0 without notifying. The watcher then sees "0" and, when
            // the view is shown and in stock, replaces it with 1 and reports 1.
            if (amount == null || amount.equals("")) {
                num = 0;
                numberText.setText("0");
                return;
            }
            if (view.getTag().equals("+")) {
                if (maxNum == 0) {
                    showToast("当前商品已卖完，你可以浏览其他商品");
                } else {
                    // The limit test uses the typed text, not num. For example, text "5" with
                    // maxNum 5 shows the limit toast instead of stepping.
                    if (Integer.parseInt(amount) >= maxNum) {
                        if (limitType == 1) {
                            showToast(limitHint);
                        } else {
                            showToast(limitHint + maxNum + " 件");
                        }
                    } else {
                        num++;
                        // Undoes the step if the increment wrapped past Integer.MAX_VALUE into
                        // negative values.
                        if (num < 0) {
                            num--;
                            showToast("购买件数至少为 1");
                        } else {
                            numberText.setText(String.valueOf(num));
                            if (listener != null) {
                                listener.onNumberChanged(AddAndSubView.this, num);
                            }
                        }
                    }
                }
            } else if (view.getTag().equals("-")) {
                if (maxNum == 0) {
                    showToast("当前商品已卖完，你可以浏览其他商品");
                } else {
                    num--;
                    // Minus never goes below 1: at 1 the step is undone and a toast is shown.
                    if (num < 1) {
                        num++;
                        showToast("购买件数至少为 1");
                    } else {
                        numberText.setText(String.valueOf(num));
                        if (listener != null) {
                            listener.onNumberChanged(AddAndSubView.this, num);
                        }
                    }
                }
            }
        }
    }

    /**
     * 数量编辑框监听
     */
    class AmountTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!checkAttrsSelected()) {
                return;
            }
            if (s != null && !s.toString().equals("")) {
                try {
                    num = Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {
                    numberText.setText(String.valueOf(Integer.MAX_VALUE));
                    return;
                }
                if (num <= 1) {
                    subButton.setImageResource(R.drawable.biz_goodscart_del_gray);
                } else {
                    subButton.setImageResource(R.drawable.biz_goodscart_del);
                }
                // Over the limit, the text is rewritten to maxNum, which re-enters the watcher;
                // that inner pass sees num equal to maxNum and reports it. For example, typing 8
                // with maxNum 5 ends with the text "5" and num 5.
                if (num > maxNum) {
                    subButton.setImageResource(R.drawable.biz_goodscart_del);
                    addButton.setImageResource(R.drawable.biz_goodscart_add_gray);
                    numberText.setText(String.valueOf(maxNum));
                    if (limitType == 1) {
                        showToast(
                                getResources().getString(R.string.biz_sku_litmit_buy_hint)
                                        + maxNum + " 件");
                    } else {
                        showToast("数量超过库存量");
                    }

                } else {
                    if (num == maxNum) {
                        subButton.setImageResource(R.drawable.biz_goodscart_del);
                        addButton.setImageResource(R.drawable.biz_goodscart_add_gray);
                    } else {
                        addButton.setImageResource(R.drawable.biz_goodscart_add);
                    }
                }
                numberText.setSelection(numberText.getText().toString()
                        .length());
                // Below 1, the text is reset to "1" only while the view is shown and not sold out;
                // otherwise the value is neither reset nor reported.
                if (num < 1) {
                    if (isShown() && maxNum != 0) {
                        showToast("购买件数至少为 1");//展示在界面上之后才输出，否则初始时候会输出
                        numberText.setText(String.valueOf(1));
                    }
                    return;
                } else {
                    if (listener != null) {
                        listener.onNumberChanged(AddAndSubView.this, num);
                    }
                }

            } else {
                // Clearing the box counts as 1 for num and for the listener, even though the box
                // itself stays empty.
                num = 1;
                if (listener != null) {
                    listener.onNumberChanged(AddAndSubView.this, num);
                }
            }
        }
    }

    /**
     * Returns false, with a toast naming the unselected attributes, whenever the count of selected
     * values differs from the count of attribute keys. Both collections must be set before any
     * listener fires. For example, with keys colour and size and only colour chosen, the toast
     * lists size.
     */
    private boolean checkAttrsSelected() {
        if (attrKeys.size() != attrMap.size()) {
            StringBuilder hintBuilder = new StringBuilder();
            hintBuilder.append("请选择商品的：");
            for (AttrKeysBean bean : attrKeys) {
                if (attrMap.size() == 0) {
                    hintBuilder.append(bean.getName() + " ");
                } else if (!attrMap.containsKey(bean.getId())) {
                    // 只列出尚未选择的规格
                    hintBuilder.append(bean.getName() + " ");
                }
            }
            showToast(hintBuilder.toString());
            return false;
        }
        return true;
    }
}
