/*
 * Shows a title-less dialog listing addresses in a vertical RecyclerView. Every constructor runs
 * init once to wire up the layout and list. The setters only store the listeners, which reach the
 * adapter when setAddressList builds it.
 */
package com.ixtevex.oper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;
import android.widget.TextView;

import com.ixtevex.oper.R;
import com.ixtevex.oper.adapter.AddressAdapter;
import com.ixtevex.oper.domain.Address;
import com.ixtevex.oper.listener.OnAddressListener;
import com.ixtevex.oper.listener.OnNewAddressListener;

import java.util.List;

public class AddressDialog extends Dialog {

    private Context context;
    private TextView dialogTitle;
    private RecyclerView addressesView;
    private OnAddressListener onAddressListener;
    private OnNewAddressListener onNewAddressListener;

    public AddressDialog(Context context) {
        super(context);
        this.context = context;
        this.init();
    }

    public AddressDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.init();
    }

    protected AddressDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        this.init();
    }


    private void init() {
        // The title feature must be requested before setContentView, otherwise Android throws
        // because content has already been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_addresses);
        this.dialogTitle = (TextView)this.findViewById(R.id.dialog_title);
        this.addressesView = (RecyclerView)this.findViewById(R.id.addresses_list);
        // The context saved in the constructor feeds both this layout manager and the adapters
        // created later.
        this.addressesView.setLayoutManager(new LinearLayoutManager(this.context));
    }

    /**
     * Both listeners are read at this moment, so setOnAddressListener and setOnNewAddressListener
     * must be called first; setting them afterwards has no effect until the list is set again.
     * Each call replaces the adapter.
     */
    public void setAddressList(List<Address> addressList) {
        AddressAdapter addressAdapter = new AddressAdapter(this.context, addressList, this.onAddressListener);
        addressAdapter.setOnNewAddressListener(this.onNewAddressListener);
        this.addressesView.setAdapter(addressAdapter);
    }

    public void setOnAddressListener(OnAddressListener onAddressListener) {
        this.onAddressListener = onAddressListener;
    }

    public void setOnNewAddressListener(OnNewAddressListener onNewAddressListener) {
        this.onNewAddressListener = onNewAddressListener;
    }

}
