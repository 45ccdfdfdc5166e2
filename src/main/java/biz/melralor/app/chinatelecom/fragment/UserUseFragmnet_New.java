/*
 * Builds a fixed help menu as a three-group expandable list and opens a page for the tapped entry.
 * onCreateView fills two parallel lists: groups holds the headers and children holds the entries
 * under each header. It hands both to GroupedOptionAdapter and registers this fragment for child
 * clicks. onChildClick then chooses the activity by group index, so each header's index in groups
 * must match its entry list's index in children.
 */
package biz.melralor.app.chinatelecom.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import biz.melralor.app.chinatelecom.adapter.GroupedOptionAdapter;
import biz.melralor.app.chinatelecom.entity.ExpandableGoropEntity;
import biz.melralor.app.chinatelecom.entity.OptionEntity;
import biz.melralor.app.chinatelecom.ui.ShowSliderActivity;
import biz.melralor.app.chinatelecom.ui.UserUseActivity;
import biz.melralor.app_china_telecom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用指南Fragment
 */
public class UserUseFragmnet_New extends Fragment implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupExpandListener, ExpandableListView.OnGroupCollapseListener {

    private View rootView;
    /**
     * Headers in display order; each index matches the entry list at the same index of children.
     */
    private List<ExpandableGoropEntity> groups;
    /**
     * Indexed as children.get(groupPosition).get(childPosition) by onChildClick.
     */
    private List<List<OptionEntity>> children;


    private ExpandableListView listView;
    private GroupedOptionAdapter adapter;
    /**
     * Set from getActivity() in onCreateView and used in onChildClick to start activities.
     */
    private Context context;
    private Resources resources;


    /**
     * Routes a tap by group. Group 1 opens UserUseActivity with no extras. Group 0 and any other
     * group open ShowSliderActivity with the entry's URL and a title taken from string resources.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // URL and name are looked up before branching, so this runs even for group 1, whose only
        // entry has an empty URL.
        String url = children.get(groupPosition).get(childPosition).getUrl();
        String title = children.get(groupPosition).get(childPosition).getName();
        // Example: tapping the single problem entry starts UserUseActivity, and its empty URL
        // never reaches an intent.
        if (groupPosition == 1) {
            Intent intent = new Intent(getActivity(), UserUseActivity.class);
            startActivity(intent);
        } else if (groupPosition == 0) {
            Intent intent = new Intent(getActivity(), ShowSliderActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", resources.getString(R.string.more_user_use1));
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), ShowSliderActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", resources.getString(R.string.more_service2));
            context.startActivity(intent);
        }
        // Returning true tells ExpandableListView the click was handled.
        return true;
    }

    /**
     * Left empty; the expand listener registered on the list is a separate
     * UserUseNewGroupExpandListener object.
     */
    @Override
    public void onGroupExpand(int groupPosition) {

    }

    /**
     * Left empty, and onCreateView sets no collapse listener on the list.
     */
    @Override
    public void onGroupCollapse(int groupPosition) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Captured here because onChildClick reads context and resources later.
        context = getActivity();
        resources = getResources();
        rootView = inflater.inflate(R.layout.fragment_expendlist, null);
        groups = new ArrayList<ExpandableGoropEntity>();
        ExpandableGoropEntity entity1 = new ExpandableGoropEntity();
        entity1.setTitle(resources.getString(R.string.more_user_use1));
        // Groups 0 and 2 share the kollanma drawable; group 1 uses mulazimat.
        entity1.setImg(resources.getDrawable(R.drawable.kollanma));
        ExpandableGoropEntity entity2 = new ExpandableGoropEntity();
        entity2.setTitle(resources.getString(R.string.more_service1));
        entity2.setImg(resources.getDrawable(R.drawable.mulazimat));
        ExpandableGoropEntity entity3 = new ExpandableGoropEntity();
        entity3.setTitle(resources.getString(R.string.more_service2));
        entity3.setImg(resources.getDrawable(R.drawable.kollanma));
        // Add order fixes the indices onChildClick tests: more_user_use1 is 0, more_service1 is 1,
        // more_service2 is 2.
        groups.add(entity1);
        groups.add(entity2);
        groups.add(entity3);
        children = new ArrayList<List<OptionEntity>>();

        // Seven entries for group 0, each with its own page URL for ShowSliderActivity.
        List<OptionEntity> help = new ArrayList<OptionEntity>();
        OptionEntity option1 = new OptionEntity();
        option1.setName("\ufe97\ufbe7\ufee0\ufbe7\ufb95\ufeae\ufe8d\ufed1 \ufe97\ufbe9\ufea0\ufe8e\ufead\ufee9\ufe95 \ufeaf\ufe8d\ufedf\ufbe9\ufed0\ufe8e \ufed7\ufe8e\ufee7\ufeaa\ufe8d\ufed5 \ufedb\ufbe9\ufeae\ufbe8\ufeb6 \ufedb\ufbe7\ufeae\ufee9\ufed9 \u061f");
        option1.setUrl("http://203.0.113.10:8083/help/view_71.html");
        help.add(option1);
        OptionEntity option2 = new OptionEntity();
        option2.setName("\ufeaf\ufe8d\ufedb\ufe8e\ufeaf \ufed7\ufbe9\ufee0\ufbe9\ufee8\ufbe9\ufb57 \ufe91\ufeee\ufedf\ufed0\ufe8e\ufee5 \ufed7\ufeee\ufeb7\ufbd8\ufedf\ufee4\ufe8e \ufee3\ufbd8\ufefb\ufeaf\ufbe8\ufee4\ufeea\ufe97\ufee8\ufef0 \ufed7\ufe8e\ufee7\ufeaa\ufe8d\ufed5 \ufe97\ufeea\ufedb\ufeb8\ufbdc\ufead\ufbdb\ufeb5 \ufedb\ufbe7\ufeae\ufee9\ufed9\u061f");
        option2.setUrl("http://203.0.113.10:8083/help/view_72.html");
        help.add(option2);
        OptionEntity option3 = new OptionEntity();
        option3.setName("\ufef3\ufbdc\ufead\ufbdb\ufeb7\ufee0\ufbdc\ufed9 \ufee3\ufbd8\ufefb\ufeaf\ufbe8\ufee4\ufeea\ufe97\ufee8\ufbe9\ufbd4 \ufe8b\ufbe9\ufeb8\ufee0\ufbe9\ufe98\ufbe9\ufee0\ufbe9\ufeb6 \ufe8b\ufeea\ufbac\ufbdf\ufe8d\ufedf\ufbe9\ufee8\ufef0 \ufed7\ufe8e\ufee7\ufeaa\ufe8d\ufed5 \ufe97\ufeea\ufedb\ufeb8\ufbdc\ufead\ufbdb\ufeb5 \ufedb\ufbe7\ufeae\ufee9\ufed9\u061f");
        option3.setUrl("http://203.0.113.10:8083/help/view_73.html");
        help.add(option3);
        OptionEntity option4 = new OptionEntity();
        option4.setName("\ufe8b\ufbe7\ufed8\ufbe9\ufee2 \ufee3\ufbe9\ufed8\ufeaa\ufe8d\ufead\ufbe8\ufee8\ufef0 \ufe8b\ufbe9\ufeb8\ufee0\ufbe9\ufe98\ufbe9\ufeb6 \ufe8b\ufeea\ufbac\ufbdf\ufe8d\ufedf\ufbe9\ufee8\ufef0 \ufed7\ufe8e\ufee7\ufeaa\ufe8d\ufed5 \ufe97\ufeea\ufedb\ufeb8\ufbdc\ufead\ufbdb\ufeb7\ufedc\ufeea \ufe91\ufeee\ufedf\ufbe9\ufeaa\ufbd7\u061f");
        option4.setUrl("http://203.0.113.10:8083/help/view_74.html");
        help.add(option4);
        OptionEntity option5 = new OptionEntity();
        option5.setName("\ufeb3\ufbda\ufeaf\ufedf\ufbe9\ufeb8\ufbe9\ufeb6 \ufbac\ufeea\ufed7\ufed8\ufbe9\ufee8\ufef0 \ufe8b\ufbe9\ufeb8\ufee0\ufbe9\ufe98\ufbe9\ufeb6 \ufe8b\ufeea\ufbac\ufbdf\ufe8d\ufedf\ufbe9\ufee8\ufef0 \ufed7\ufe8e\ufee7\ufeaa\ufe8d\ufed5 \ufe97\ufeea\ufedb\ufeb8\ufbdc\ufead\ufbdb\ufeb7\ufedc\ufeea \ufe91\ufeee\ufedf\ufbe9\ufeaa\ufbd7\u061f");
        option5.setUrl("http://203.0.113.10:8083/help/view_75.html");
        help.add(option5);
        OptionEntity option6 = new OptionEntity();
        option6.setName("\ufef3\ufe8e\ufee7\ufed4\ufeee\ufee5 \ufeb3\ufbda\ufeaf\ufedf\ufbe9\ufeb8\ufbe9\ufeb6 \ufbac\ufeea\ufed7\ufed8\ufef0 \ufef3\ufbe7\ufe98\ufeea\ufead\ufedf\ufbe9\ufeda \ufe91\ufeee\ufedf\ufee4\ufbe9\ufeb4\ufe8e \ufed7\ufe8e\ufee7\ufeaa\ufe8d\ufed5 \ufed7\ufbe9\ufee0\ufbe9\ufeb6 \ufedb\ufbe7\ufeae\ufee9\ufed9\u061f");
        option6.setUrl("http://203.0.113.10:8083/help/view_76.html");
        help.add(option6);
        OptionEntity option7 = new OptionEntity();
        option7.setName("\ufee7\ufbda\ufbde\ufee9\ufe97\ufe98\ufbe9\ufedc\ufef0 \ufef3\ufbdc\ufead\ufbdb\ufeb7\ufee0\ufbdc\ufed9 \ufee3\ufbd8\ufefb\ufeaf\ufbe8\ufee4\ufeea\ufe97\ufee8\ufbe9\ufbd4 \ufe8b\ufbe7\ufed8\ufbe9\ufee2 \ufee3\ufbe9\ufed8\ufeaa\ufe8d\ufead\ufeef \ufe97\ufbdc\ufb94\ufbe9\ufeb4\ufeea \ufed7\ufe8e\ufee7\ufeaa\ufe8d\ufed5 \ufed7\ufbe9\ufee0\ufbe9\ufeb6 \ufedb\ufbe7\ufeae\ufee9\ufed9\u061f");
        option7.setUrl("http://203.0.113.10:8083/help/view_77.html");
        help.add(option7);
        List<OptionEntity> problem = new ArrayList<OptionEntity>();
        OptionEntity pro1 = new OptionEntity();
        pro1.setName("\u0642\u0649\u0645\u0645\u06d5\u062a \u062a\u0648\u0644\u06c7\u0642\u0644\u0627\u0646\u063a\u0627\u0646\u0644\u0649\u0642 \u0626\u06d5\u0633\u0643\u06d5\u0631\u062a\u0649\u0634\u0649 \u0686\u0649\u0642\u0642\u0627\u0646\u060c \u0644\u06d0\u0643\u0649\u0646 \u0626\u0627\u0644\u0627\u0642\u0649\u062f\u0627\u0631 \u06be\u06d5\u0642 \u06cb\u06d5 \u0626\u06d0\u0642\u0649\u0645 \u0645\u0649\u0642\u062f\u0627\u0631\u0649 \u06be\u06d0\u0633\u0627\u0628\u0627\u062a\u0642\u0627 \u0643\u0649\u0631\u0645\u0649\u06af\u06d5\u0646 \u0628\u0648\u0644\u0633\u0627 \u0642\u0627\u0646\u062f\u0627\u0642 \u0642\u0649\u0644\u0649\u0634 \u0643\u06d0\u0631\u06d5\u0643\u061f");
        // An empty URL fits here because taps in group 1 start UserUseActivity without reading it.
        pro1.setUrl("");
        problem.add(pro1);
        // Two entries for group 2, each opened in ShowSliderActivity.
        List<OptionEntity> qq = new ArrayList<OptionEntity>();
        OptionEntity qq1 = new OptionEntity();
        qq1.setName("\u0633\u06c6\u0632 \u0642\u0627\u0644\u062f\u06c7\u0631\u06c7\u0634");
        qq1.setUrl("http://203.0.113.10:8083/uygurMobileWebApp/msgboard/message_home.jsp");
        qq.add(qq1);
        OptionEntity qq2 = new OptionEntity();
        qq2.setName("QQ \u062f\u0627 \u0633\u06c6\u0632 \u0642\u0627\u0644\u062f\u06c7\u0631\u06c7\u0634");
        qq2.setUrl("http://203.0.113.10:8083/help/view_80.html");
        qq.add(qq2);
        // Added in the same order as groups, so list i belongs to header i; reordering only one
        // side would open the wrong page.
        children.add(help);
        children.add(problem);
        children.add(qq);

        listView = (ExpandableListView) rootView.findViewById(R.id.expendlist);
        adapter = new GroupedOptionAdapter(context, groups, children);
        listView.setAdapter(adapter);
        // Child taps come back to onChildClick on this fragment.
        listView.setOnChildClickListener(this);
        // Expansion goes to a separate listener object that is handed this fragment.
        listView.setOnGroupExpandListener(new UserUseNewGroupExpandListener(this));
        return rootView;
    }
}
