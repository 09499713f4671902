/*
 * Client screen for editing a sign's speed. The constructor takes the sign position from the menu
 * title, and init reads the current "Display" text from that block into a three-digit number box.
 * Enter, Done, closing the screen and each preset button all go through save. save sends the value
 * to the server and runs the same handler on the client level, so both sides change together.
 */
package com.lanravel.ptm2.objects.blockentities.sign.speed_sign;

import static org.lwjgl.glfw.GLFW.GLFW_KEY_ENTER;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_KP_ENTER;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.component.IntNumericBox;
import com.lanravel.ptm2.engine.component.SimpleButton;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.SimpleScreen;
import com.lanravel.ptm2.engine.util.Translation;

import net.minecraft.class_1661;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_332;

public class SpeedSignScreen extends SimpleScreen<SpeedSignMenu>
{
	private static final int C=53,R=50;//Left and top offsets of the layout
	/**
	 * Stays the origin constant when the title holds no position, and save and init check it by
	 * reference to skip world access.
	 */
	private class_2338 bPos=class_2338.field_10980;
	IntNumericBox NDisplay;
	public SpeedSignScreen(SpeedSignMenu container, class_1661 inventory, class_2561 text)
	{
		super(container, inventory, text,256,256,false);
		// A title like "#pos=3,64,-7" gives "3,64,-7" to Converter.toPos, while a title of one
		// character or less keeps the sentinel.
		if(text.getString().length()>1){
			String pos = text.getString().substring(text.getString().indexOf("=") + 1);
			bPos = Converter.toPos(pos);
		}
	}

	@Override
	public boolean method_25404(int key, int b, int c)
	{
		// Either Enter key saves and closes, and it returns true so the key is not passed on to
		// the box.
		if (key == GLFW_KEY_ENTER || key == GLFW_KEY_KP_ENTER)
		{
			save();
			PTMScreen.close(entity);
			return true;
		}
		return super.method_25404(key, b, c);
	}

	@Override
	protected void method_2388(class_332 ps, int mouseX, int mouseY)
	{
		ps.method_25303(this.field_22793, Translation.get(ModBlocks.SPEED_SIGN.get()),C, R,Colors.WHITE);
		ps.method_25303(this.field_22793, Translation.get("createWorld.customize.presets"),C, R+66,Colors.WHITE);
	}
	@Override
	public void method_25419()
	{
		// Closing by any route, including Escape, saves the current value first.
		save();
		super.method_25419();
	}
	@Override
	public void method_25426()
	{
		super.method_25426();
		String display="";
		if(bPos!=class_2338.field_10980){
			int x=bPos.method_10263();int y=bPos.method_10264();int z=bPos.method_10260();
			display=PTMBlock.getTextData("Display",level,x,y,z);
		}
		NDisplay =new IntNumericBox(field_2776+C,field_2800+R+11,150,20,Converter.toInt(display),5,3,160);
		// Caps typing at three digits, so 120 fits but 1200 cannot be entered.
		NDisplay.setMaxLength(3);
		method_25429(NDisplay);
		method_48265(NDisplay);
		NDisplay.method_25365(true);
		NDisplay.moveCursorToEnd();
		method_37063(new SimpleButton(field_2776+C+25,field_2800+R+38,100,20,Translation.get("gui.done"),e->{save();PTMScreen.close(entity);}));
		int c1=C;
		// Buttons sit 25 px apart, so in the first row "30" is at C+75 and "50" at C+125.
		final int sp=25;
		method_37063(new SimpleButton(field_2776+c1,field_2800+R+24*3+5,20,20,"5",e->{preset(5);}));c1+=sp;
		method_37063(new SimpleButton(field_2776+c1,field_2800+R+24*3+5,20,20,"10",e->{preset(10);}));c1+=sp;
		method_37063(new SimpleButton(field_2776+c1,field_2800+R+24*3+5,20,20,"20",e->{preset(20);}));c1+=sp;
		method_37063(new SimpleButton(field_2776+c1,field_2800+R+24*3+5,20,20,"30",e->{preset(30);}));c1+=sp;
		method_37063(new SimpleButton(field_2776+c1,field_2800+R+24*3+5,20,20,"40",e->{preset(40);}));c1+=sp;
		method_37063(new SimpleButton(field_2776+c1,field_2800+R+24*3+5,20,20,"50",e->{preset(50);}));
		c1=C;
		// The second row sits at R+100, 23 px below the first row at R+77.
		method_37063(new SimpleButton(field_2776+c1,field_2800+R+24*4+4,20,20,"60",e->{preset(60);}));c1+=sp;
		method_37063(new SimpleButton(field_2776+c1,field_2800+R+24*4+4,20,20,"70",e->{preset(70);}));c1+=sp;
		method_37063(new SimpleButton(field_2776+c1,field_2800+R+24*4+4,20,20,"80",e->{preset(80);}));c1+=sp;
		method_37063(new SimpleButton(field_2776+c1,field_2800+R+24*4+4,20,20,"90",e->{preset(90);}));c1+=sp;
		// The three-digit buttons are 25 px wide, which is the same as the spacing, so "100" and
		// "120" touch with no gap.
		method_37063(new SimpleButton(field_2776+c1,field_2800+R+24*4+4,25,20,"100",e->{preset(100);}));c1+=sp;
		method_37063(new SimpleButton(field_2776+c1,field_2800+R+24*4+4,25,20,"120",e->{preset(120);}));
		NDisplay.method_25365(true);
	}
	/**
	 * A preset saves and closes at once rather than only filling the box.
	 */
	private void preset(int value)
	{
		NDisplay.setValue(value);
		save();
		PTMScreen.close(entity);
	}

	@Override
	public void save()
	{
		// With no position known there is no sign to update, so nothing is sent.
		if(bPos!=class_2338.field_10980){
			ModNetwork.sendToServer(new SpeedSignServerboundPacket(bPos,Converter.toStr(NDisplay.getValueI())));
			// Applying the same handler to the client level updates the local copy without waiting
			// for the server.
			SpeedSignServerboundPacket.handle(level,bPos,Converter.toStr(NDisplay.getValueI()));
		}
	}
}
