/*
 * Attribute id arrays, each followed by index constants that name positions in that array;
 * ChartAttrs_chart_fontSize, for example, is an offset into ChartAttrs. An index means something
 * only against its own array, so adding, removing or reordering an entry requires renumbering
 * every later index. All members are static, so the constructor yields an object with no state.
 */
package biz.melralor.attrs;

public final class AttrIds {
    public AttrIds() {
	}

	/**
	 * Two entries, so only indexes 0 and 1 are valid: barSpacing reads the first id and setSpacing
	 * the second.
	 */
	public static final int BarChartAttrs[] = { 0x7f01002a, 0x7f01002b };
    public static final int BarChartAttrs_chart_barSpacing = 0x00000000;
    public static final int BarChartAttrs_chart_setSpacing = 0x00000001;
    /**
     * Twelve entries, and the constants below cover 0 through 0xb once each. chart_fontSize = 6
     * picks the seventh id in the list.
     */
    public static final int ChartAttrs[] = { 
    	0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023, 
    	0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029 
    };
    /**
     * These constants are sorted by name, not by value, so their order here says nothing about
     * array order.
     */
    public static final int ChartAttrs_chart_axisBorderSpacing = 0x00000002;
    public static final int ChartAttrs_chart_axisColor = 0x00000001;
    public static final int ChartAttrs_chart_axisThickness = 0x00000000;
    public static final int ChartAttrs_chart_axisTopSpacing = 0x00000003;
    public static final int ChartAttrs_chart_fontSize = 0x00000006;
    public static final int ChartAttrs_chart_labelColor = 0x00000005;
    public static final int ChartAttrs_chart_labels = 0x00000004;
    public static final int ChartAttrs_chart_shadowColor = 0x00000008;
    public static final int ChartAttrs_chart_shadowDx = 0x00000009;
    public static final int ChartAttrs_chart_shadowDy = 0x0000000a;
    public static final int ChartAttrs_chart_shadowRadius = 0x0000000b;
    public static final int ChartAttrs_chart_typeface = 0x00000007;
    /**
     * Three consecutive ids: headerLayout, contentLayout and duration map to positions 0, 1 and 2.
     */
    public static final int ExpandableLayout[] = { 0x7f010000, 0x7f010001, 0x7f010002 };
    public static final int ExpandableLayout_contentLayout = 0x00000001;
    public static final int ExpandableLayout_duration = 0x00000002;
    public static final int ExpandableLayout_headerLayout = 0x00000000;
    /**
     * Four entries: handle 0, content 1, collapsedHeight 2, animationDuration 3.
     */
    public static final int ExpandablePanel[] = { 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006 };
    public static final int ExpandablePanel_animationDuration = 0x00000003;
    public static final int ExpandablePanel_collapsedHeight = 0x00000002;
    public static final int ExpandablePanel_content = 0x00000001;
    public static final int ExpandablePanel_handle = 0x00000000;
    /**
     * Eleven entries, indexes 0 to 0xa. dragEnable and contentChild take 0 and 1. The child slots
     * for left, right, top and bottom take 2 to 5, their styles take 6 to 9 in the same order, and
     * menuStyle is the last.
     */
    public static final int SlideLayoutStyle[] = { 
    	0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 
    	0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011 
    };
    public static final int SlideLayoutStyle_sl_bottomMenuChild = 0x00000005;
    public static final int SlideLayoutStyle_sl_bottomMenuStyle = 0x00000009;
    public static final int SlideLayoutStyle_sl_contentChild = 0x00000001;
    public static final int SlideLayoutStyle_sl_dragEnable = 0x00000000;
    public static final int SlideLayoutStyle_sl_leftMenuChild = 0x00000002;
    public static final int SlideLayoutStyle_sl_leftMenuStyle = 0x00000006;
    public static final int SlideLayoutStyle_sl_menuStyle = 0x0000000a;
    public static final int SlideLayoutStyle_sl_rightMenuChild = 0x00000003;
    public static final int SlideLayoutStyle_sl_rightMenuStyle = 0x00000007;
    public static final int SlideLayoutStyle_sl_topMenuChild = 0x00000004;
    public static final int SlideLayoutStyle_sl_topMenuStyle = 0x00000008;
    /**
     * Twelve entries, indexes 0 to 0xb. sm_animInterpolator, at 0xb, is the final entry and
     * sm_overDrag, at 0, the first.
     */
    public static final int SlideMenuStyle[] = { 
    	0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017, 
    	0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d 
    };
    public static final int SlideMenuStyle_sm_animDuration = 0x0000000a;
    public static final int SlideMenuStyle_sm_animInterpolator = 0x0000000b;
    public static final int SlideMenuStyle_sm_closeEdge = 0x00000009;
    public static final int SlideMenuStyle_sm_dragEdge = 0x00000005;
    public static final int SlideMenuStyle_sm_maxDim = 0x00000007;
    public static final int SlideMenuStyle_sm_menuBorder = 0x00000001;
    public static final int SlideMenuStyle_sm_menuOverDragBorder = 0x00000002;
    public static final int SlideMenuStyle_sm_menuShadow = 0x00000004;
    public static final int SlideMenuStyle_sm_overDrag = 0x00000000;
    public static final int SlideMenuStyle_sm_slideRatio = 0x00000003;
    public static final int SlideMenuStyle_sm_touchSlop = 0x00000006;
    public static final int SlideMenuStyle_sm_velocitySlop = 0x00000008;
    /**
     * Fourteen entries, whose ids continue directly after BarChartAttrs. Valid indexes run from 0
     * to 0xd, so selectorDrawable = 13 reads the last id, and 14 would fall outside the array.
     */
    public static final int SlidingMenu[] = { 
    	0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031, 
    	0x7f010032, 0x7f010033, 0x7f010034, 0x7f010035, 0x7f010036, 0x7f010037,
        0x7f010038, 0x7f010039
    };
    public static final int SlidingMenu_behindOffset = 0x00000003;
    public static final int SlidingMenu_behindScrollScale = 0x00000005;
    public static final int SlidingMenu_behindWidth = 0x00000004;
    public static final int SlidingMenu_fadeDegree = 0x0000000b;
    public static final int SlidingMenu_fadeEnabled = 0x0000000a;
    public static final int SlidingMenu_mode = 0x00000000;
    public static final int SlidingMenu_selectorDrawable = 0x0000000d;
    public static final int SlidingMenu_selectorEnabled = 0x0000000c;
    public static final int SlidingMenu_shadowDrawable = 0x00000008;
    public static final int SlidingMenu_shadowWidth = 0x00000009;
    public static final int SlidingMenu_touchModeAbove = 0x00000006;
    public static final int SlidingMenu_touchModeBehind = 0x00000007;
    public static final int SlidingMenu_viewAbove = 0x00000001;
    public static final int SlidingMenu_viewBehind = 0x00000002;
}
