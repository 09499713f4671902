/*
 * List row that owns an ordered set of Fragments, each a widget plus placement hints, and draws a
 * bordered background with hover and selection highlights. layoutWidgets recomputes every child's
 * position, width and visibility. It runs before each render and click and on position or size
 * changes. Clicks go to children in fragment order and only then to the row. Keys and characters
 * go to visible children for which method_25370 is true, and getAllChildren flattens nested rows
 * and list boxes.
 */
package com.lanravel.ptm2.engine.component;

import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.screen.LayoutType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_364;

@Environment(EnvType.CLIENT)
public class LayoutRow extends ScreenComponent
{
	private final List<Fragment> fragments = new ArrayList<>();
	
	private boolean selected;
	
	/**
	 * Width kept free at the right edge. It is left out of hover detection, the highlight and the
	 * space children are laid out in.
	 */
	int contentRightInset;

	public LayoutRow(int width, int height) 
	{
		super(0, 0, width, height);
	}
	
	@Override
	public void renderComponent(class_332 ps, int mouseX, int mouseY, float partialTicks) 
	{
		super.renderComponent(ps, mouseX, mouseY, partialTicks);		
		int yPos = this.method_46427() + 0;
		
		int contentWidth = this.method_25368() - this.contentRightInset;
		// Hover needs the cursor left of the content edge and textVisible on. Hover takes
		// precedence over selection for the fill colour.
		boolean hovered = this.method_25405(mouseX, mouseY) && mouseX < this.method_46426() + contentWidth && this.textVisible;
		boolean sel = this.selected;
		int bg = Colors.listItemBackground();
		
		if (hovered)
			bg = Colors.listItemHovered();
		else if (sel)
			bg = Colors.listItemSelected();
		
		// The border and base fill cover the full width, while the highlight below covers only the
		// content width.
		ps.method_25294(this.method_46426(), yPos, this.method_46426() + this.method_25368(), yPos + this.field_22759, Colors.edge());
		ps.method_25294(this.method_46426() + 1, yPos + 1, this.method_46426() + this.method_25368() - 1, yPos + this.field_22759 - 1, Colors.listItemBackground());
		
		if (hovered || sel)
		{
			ps.method_25294(this.method_46426(), yPos, this.method_46426() + contentWidth, yPos + this.field_22759, Colors.edgeHighlight());
			ps.method_25294(this.method_46426() + 1, yPos + 1, this.method_46426() + contentWidth - 1, yPos + this.field_22759 - 1, bg);
		}		
		
		List<Fragment> fragmentList = this.layoutWidgets();		
		// Widgets are drawn last-added first, so earlier fragments paint over later ones. This
		// matches the click order, where earlier fragments are tried first.
		Collections.reverse(fragmentList);
		
		for (Fragment fragment : fragmentList)
		{
			class_339 widget = fragment.widget;
			if (widget.field_22764)
			{
				// Only visible children inside the row's bounds are drawn, and ScreenComponent
				// children take the row's textVisible before drawing.
				if (PTMScreen.isOnScr(widget, this.method_46426(), this.method_46427(), this.method_25368(), this.field_22759))
				{
					if (widget instanceof ScreenComponent sc)
					{
						sc.textVisible = this.textVisible;						
					}
					widget.method_25394(ps, mouseX, mouseY, partialTicks);
				}
			}
		}
	}
	
	@Override
	public boolean method_25402(double mouseX, double mouseY, int type) 
	{		
		if (!this.isVisible())
			return false;
		
		// Layout runs first so hit tests use current positions. The first child that contains the
		// point and handles the click wins; after that the row itself is tried.
		List<Fragment> fragmentList = this.layoutWidgets();
		for (Fragment fragment : fragmentList)
		{
			class_339 widget = fragment.widget;
			if (widget.field_22764)
			{
				if (widget.method_25405(mouseX, mouseY) && widget.method_25402(mouseX, mouseY, type))
					return true;
			}
		}
		if (this.method_25405(mouseX, mouseY))
			return super.method_25402(mouseX, mouseY, type);
		
		return false;
	}	
	
	public void addFragment(Fragment fragment)
	{
		this.fragments.add(fragment);
	}
	
	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}
	
	public boolean isSelected()
	{
		return this.selected;
	}

	@Override
	public boolean method_25404(int key, int b, int c) 
	{
	    // No layout runs here. Keys reach only visible children for which method_25370 is true, in
	    // fragment order, and fall back to the row.
	    for (Fragment fragment : this.fragments)
	    {
	        class_339 widget = fragment.widget;
	        if (widget.field_22764 && widget.method_25370())
	        {
	            if (widget.method_25404(key, b, c))
	            	return true;
	        }
	    }
	    return super.method_25404(key, b, c);
	}

	@Override
	public boolean method_25400(char c, int type) 
	{
	    for (Fragment fragment : this.fragments)
	    {
	        class_339 widget = fragment.widget;
	        if (widget.field_22764 && widget.method_25370())
	        {
	            if (widget.method_25400(c, type))
	            	return true;
	        }
	    }
	    return super.method_25400(c, type);
	} 	
	
	public List<class_364> getAllChildren()
	{
		// Depth-first: each widget is listed before the children of a nested LayoutRow or
		// LayoutListBox.
		List<class_364> list = new ArrayList<class_364>();
		for (Fragment fragment : this.fragments)
		{
			class_339 widget = fragment.widget;
			list.add(widget);
			if (widget instanceof LayoutRow lr)
				list.addAll(lr.getAllChildren());
			else if (widget instanceof LayoutListBox lb)
				list.addAll(lb.getAllChildren());
		}
		return list;
	}
	
	private List<Fragment> layoutWidgets()
	{
		// Works on a copy so the reversal done in renderComponent leaves the stored order intact.
		List<Fragment> fragmentList = new ArrayList<Fragment>(this.fragments);
		
		int contentWidth = this.method_25368() - this.contentRightInset;
		int right = this.method_46426() + contentWidth;
		int r1 = this.method_46427() + 2;
		int c1 = this.method_46426() + 2;
		int add;
		
		for (Fragment fragment : fragmentList)
		{
			class_339 widget = fragment.widget;
			if (fragment.isAlignedRight())
			{
				// Right-aligned widgets are packed leftward from the content edge on the first
				// row. With the edge at 200, width 20 and spaceAfter 2, the widget goes to 178,
				// which becomes the new edge.
				widget.method_46421(right - widget.method_25368() - fragment.getSpaceAfter());
				right -= widget.method_25368() + fragment.getSpaceAfter();
				widget.method_46419(r1);
			}
			else
			{
				c1 += fragment.getSpaceBefore();
				if (widget instanceof ComboBox cb)
					cb.setPos(c1, r1);
				else if (widget instanceof IconBox)
				{
					widget.method_46421(c1);
					// Centres an IconBox in the row. r1 is already top + 2, so a row of 20 and an
					// icon of 10 give add = 3 and a top of top + 5.
					add = (this.method_25364() - widget.method_25364()) / 2 - 2;						
					widget.method_46419(r1 + add);
				}
				else
				{
					widget.method_46421(c1);
					widget.method_46419(r1);
				}
			}
			
			float widthModifier = fragment.getWidthModifier();
			// Icon, image, toggle and slot widgets keep their own width. The rest take
			// contentWidth times the modifier, so 0.5 of 200 gives 100.
			if (!(widget instanceof IconBox) && !(widget instanceof IconButton) && !(widget instanceof ImageButton) && !(widget instanceof ToggleIconButton) && !(widget instanceof ToggleIconButton3) && !(widget instanceof SlotBox))
			{
				int setW = (int) (contentWidth * widthModifier);
				// prev is the previous fragment, or this one for the first. If prev shares the row
				// and the two would overflow, the width shrinks to what is left, e.g. 200 - 120 -
				// 4 = 76 after a prev of 120 with spaceAfter 4.
				Fragment prev = fragmentList.get(Math.max(0, fragmentList.indexOf(fragment) - 1));
				boolean appending = !prev.moveToNextRow();
				int prevWidth = prev.widget.method_25368();
				
				if (appending && prevWidth + setW > contentWidth)
					setW = contentWidth - prevWidth - prev.getSpaceAfter();
				
				widget.method_25358(setW);
			}
			// Visibility is recomputed on every layout, so field_22764 set elsewhere is replaced
			// here.
			widget.field_22764 = !fragment.isHidden(LayoutType.COMPUTER) || fragment.isAlwaysVisible();
			// Hidden and right-aligned widgets do not move the cursor. With isNextBelow the next
			// widget stacks under this one in the same column; otherwise the next starts a new
			// column at the top.
			if (widget.field_22764 && !fragment.isAlignedRight())
			{
				if (fragment.isNextBelow())
				{
					r1 += widget.method_25364() + fragment.getSpaceAfter() - 1;
				}
				else
				{
					r1 = this.method_46427() + 2;					
					c1 += widget.method_25368() + fragment.getSpaceAfter();
				}
			}
		}
		return fragmentList;
	}
	
	@Override
	public void posChanged(int x, int y)
	{
		// Only the repositioning matters here; the returned list is discarded.
		this.layoutWidgets();
	}
	
	@Override
	public void sizeChanged(int width, int height)
	{
		this.layoutWidgets();
	}
}
