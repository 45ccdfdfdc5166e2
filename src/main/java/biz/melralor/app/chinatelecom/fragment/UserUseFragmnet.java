/*
 * Builds a help page from two expandable panels, each holding a list. A separate listener object
 * is built with this fragment for each panel's expansion. Only the service list receives an
 * adapter, which is filled with seven entries that each pair a label with a help page URL on the
 * same host and port. Tapping any row in either list opens UserUseActivity. The tapped position is
 * not passed along, so every row leads to the same screen.
 */
package biz.melralor.app.chinatelecom.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import biz.melralor.app.chinatelecom.adapter.OptionAdapter;
import biz.melralor.app.chinatelecom.entity.OptionEntity;
import biz.melralor.app.chinatelecom.ui.UserUseActivity;
import biz.melralor.app.widget.customview.ExpandablePanel;
import biz.melralor.app.widget.customview.MyListView;
import biz.melralor.app_china_telecom.R;

import java.util.ArrayList;
import java.util.List;

public class UserUseFragmnet extends Fragment implements
		AdapterView.OnItemClickListener {
	private View rootView;
	private Resources resources;
	private ExpandablePanel useExpandablePanel;
	private ExpandablePanel serviceExpandablePanel;
	private MyListView useList;
	private MyListView serviceList;
	private OptionAdapter adapter;
	ImageView useStatusIcon;
	ImageView serviceStatusIcon;
	Drawable expandedIcon;
	Drawable collapsedIcon;

	/**
	 * Starts the activity with a plain Intent that has no extras. Nothing about the tapped row
	 * reaches UserUseActivity.
	 */
	private void launchUserUseActivity() {
		startActivity(new Intent(getActivity(), UserUseActivity.class));
	}

	/**
	 * The warning suppression covers the single-argument Resources.getDrawable calls below, which
	 * take no theme.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		resources = getActivity().getResources();
		rootView = inflater.inflate(R.layout.fragment_user_use, null);
		// Both drawables are loaded again each time the view is created and are kept in
		// package-visible fields next to the two status image views.
		expandedIcon = resources.getDrawable(R.drawable.usti);
		collapsedIcon = resources.getDrawable(R.drawable.asti);

		useExpandablePanel = (ExpandablePanel) rootView
				.findViewById(R.id.ep_use);
		serviceExpandablePanel = (ExpandablePanel) rootView
				.findViewById(R.id.ep_service);
		useList = (MyListView) rootView.findViewById(R.id.lv_use);
		serviceList = (MyListView) rootView.findViewById(R.id.lv_service);
		// Both lists share this fragment as their item listener. onItemClick tells them apart by
		// the id of the parent view.
		useList.setOnItemClickListener(this);
		serviceList.setOnItemClickListener(this);
		useStatusIcon = (ImageView) rootView.findViewById(R.id.iv_use_status);
		serviceStatusIcon = (ImageView) rootView
				.findViewById(R.id.iv_service_status);

		// Each panel gets its own listener class, and both are given this fragment instead of a
		// shared callback.
		useExpandablePanel.setOnExpandListener(new LeftViewStateListener(this));
		serviceExpandablePanel
				.setOnExpandListener(new RightViewStateListener(this));

		// List order is display order. useList is given no adapter in this method, so only
		// serviceList is populated here.
		List<OptionEntity> list = new ArrayList<OptionEntity>();
		OptionEntity oe = null;
		// A fresh OptionEntity is created before each row is filled, so no two list entries share
		// the same object even though the variable is reused.
		oe = new OptionEntity();
		oe.setName("? \ufe97\ufbe7\ufee0\ufbe7\ufb95\ufeae\ufe8d\ufed1 \ufe97\ufbe9\ufea0\ufe8e\ufead\ufee9\ufe95 \ufeaf\ufe8d\ufedf\ufbe9\ufed0\ufe8e \ufed7\ufe8e\ufee7\ufeaa\ufe8d\ufed5 \ufedb\ufbe9\ufeae\ufbe8\ufeb6 \ufedb\ufbe7\ufeae\ufee9\ufed9");
		oe.setUrl("http://203.0.113.10:8083/help/view_711.html");
		list.add(oe);
		oe = new OptionEntity();
		oe.setName("? \ufeaf\ufe8d\ufedb\ufe8e\ufeaf \ufed7\ufbe9\ufee0\ufbe9\ufee8\ufbe9\ufb57 \ufe91\ufeee\ufedf\ufed0\ufe8e\ufee5 \ufed7\ufeee\ufeb7\ufbd8\ufedf\ufee4\ufe8e \ufee3\ufbd8\ufefb\ufeaf\ufbe8\ufee4\ufeea\ufe97\ufee8\ufef0 \ufed7\ufe8e\ufee7\ufeaa\ufe8d\ufed5 \ufe97\ufeea\ufedb\ufeb8\ufbdc\ufead\ufbdb\ufeb5 \ufedb\ufbe7\ufeae\ufee9\ufed9");
		oe.setUrl("http://203.0.113.10:8083/help/view_72.html");
		list.add(oe);
		oe = new OptionEntity();
		oe.setName("? \ufef3\ufbdc\ufead\ufbdb\ufeb7\ufee0\ufbdc\ufed9 \ufee3\ufbd8\ufefb\ufeaf\ufbe8\ufee4\ufeea\ufe97\ufee8\ufbe9\ufbd4 \ufe8b\ufbe9\ufeb8\ufee0\ufbe9\ufe98\ufbe9\ufee0\ufbe9\ufeb6 \ufe8b\ufeea\ufbac\ufbdf\ufe8d\ufedf\ufbe9\ufee8\ufef0 \ufed7\ufe8e\ufee7\ufeaa\ufe8d\ufed5 \ufe97\ufeea\ufedb\ufeb8\ufbdc\ufead\ufbdb\ufeb5 \ufedb\ufbe7\ufeae\ufee9\ufed9");
		oe.setUrl("http://203.0.113.10:8083/help/view_73.html");
		list.add(oe);
		oe = new OptionEntity();
		oe.setName("? \ufe8b\ufbe7\ufed8\ufbe9\ufee2 \ufee3\ufbe9\ufed8\ufeaa\ufe8d\ufead\ufbe8\ufee8\ufef0 \ufe8b\ufbe9\ufeb8\ufee0\ufbe9\ufe98\ufbe9\ufeb6 \ufe8b\ufeea\ufbac\ufbdf\ufe8d\ufedf\ufbe9\ufee8\ufef0 \ufed7\ufe8e\ufee7\ufeaa\ufe8d\ufed5 \ufe97\ufeea\ufedb\ufeb8\ufbdc\ufead\ufbdb\ufeb7\ufedc\ufeea \ufe91\ufeee\ufedf\ufbe9\ufeaa\ufbd7");
		oe.setUrl("http://203.0.113.10:8083/help/view_74.html");
		list.add(oe);
		oe = new OptionEntity();
		oe.setName("? \ufeb3\ufbda\ufeaf\ufedf\ufbe9\ufeb8\ufbe9\ufeb6 \ufbac\ufeea\ufed7\ufed8\ufbe9\ufee8\ufef0 \ufe8b\ufbe9\ufeb8\ufee0\ufbe9\ufe98\ufbe9\ufeb6 \ufe8b\ufeea\ufbac\ufbdf\ufe8d\ufedf\ufbe9\ufee8\ufef0 \ufed7\ufe8e\ufee7\ufeaa\ufe8d\ufed5 \ufe97\ufeea\ufedb\ufeb8\ufbdc\ufead\ufbdb\ufeb7\ufedc\ufeea \ufe91\ufeee\ufedf\ufbe9\ufeaa\ufbd7");
		oe.setUrl("http://203.0.113.10:8083/help/view_75.html");
		list.add(oe);
		oe = new OptionEntity();
		oe.setName("? \ufef3\ufe8e\ufee7\ufed4\ufeee\ufee5 \ufeb3\ufbda\ufeaf\ufedf\ufbe9\ufeb8\ufbe9\ufeb6 \ufbac\ufeea\ufed7\ufed8\ufef0 \ufef3\ufbe7\ufe98\ufeea\ufead\ufedf\ufbe9\ufeda \ufe91\ufeee\ufedf\ufee4\ufbe9\ufeb4\ufe8e \ufed7\ufe8e\ufee7\ufeaa\ufe8d\ufed5 \ufed7\ufbe9\ufee0\ufbe9\ufeb6 \ufedb\ufbe7\ufeae\ufee9\ufed9");
		oe.setUrl("http://203.0.113.10:8083/help/view_76.html");
		list.add(oe);
		oe = new OptionEntity();
		oe.setName("? \ufee7\ufbda\ufbde\ufee9\ufe97\ufe98\ufbe9\ufedc\ufef0 \ufef3\ufbdc\ufead\ufbdb\ufeb7\ufee0\ufbdc\ufed9 \ufee3\ufbd8\ufefb\ufeaf\ufbe8\ufee4\ufeea\ufe97\ufee8\ufbe9\ufbd4 \ufe8b\ufbe7\ufed8\ufbe9\ufee2 \ufee3\ufbe9\ufed8\ufeaa\ufe8d\ufead\ufeef \ufe97\ufbdc\ufb94\ufbe9\ufeb4\ufeea \ufed7\ufe8e\ufee7\ufeaa\ufe8d\ufed5 \ufed7\ufbe9\ufee0\ufbe9\ufeb6 \ufedb\ufbe7\ufeae\ufee9\ufed9");
		oe.setUrl("http://203.0.113.10:8083/help/view_77.html");
		list.add(oe);
		// The adapter is built with the hosting activity as its context and the seven-entry list
		// built above.
		adapter = new OptionAdapter(getActivity(), list);
		serviceList.setAdapter(adapter);

		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The choice is made on the list's view id and ignores position and id. Both known ids
		// take the same action, and any other id does nothing.
		switch (parent.getId()) {
		case R.id.lv_use:
			launchUserUseActivity();
			break;
		case R.id.lv_service:
			launchUserUseActivity();
			break;
		}
	}
}
