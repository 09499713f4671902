/*
 * Animated loading indicator drawn from a 78-pixel square texture holding a three-by-three grid of
 * 26-pixel frames. While loading is on, each render advances a tick counter, and state picks the
 * frame. startLoading and stopLoading only flip the flag the render reads, and the icon never
 * takes a click.
 */
package com.lanravel.ptm2.engine.component;

import com.mojang.blaze3d.systems.RenderSystem;
import com.lanravel.ptm2.PTM;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public class LoadingIcon extends ScreenComponent 
{
	protected float scale;
	/**
	 * 0 when idle, 1 to 8 while loading; each value selects one grid cell.
	 */
	protected int state = 0;
	protected int timer = 0;
	private boolean loading = false;
	
	private static final class_2960 texture = PTM.asResource("textures/map/loading_icon.png");	
	
	public LoadingIcon(int x, int y, float scale) 
	{
		super(x, y, 26, 26);
		this.scale = scale;
	}

	@Override
	public void renderComponent(class_332 ps, int mouseX, int mouseY, float partialTicks)
	{	
		if (this.loading)
		{
			// state advances once the timer passes 16, i.e. every 17 renders, and wraps from 9
			// back to 1. The timer is not reset on stop, so after a restart the first advance can
			// come sooner.
			this.timer++;
			if (this.timer > 16)
			{
				this.timer = 0;
				this.state++;
			}
			if (this.state > 8)
			{
				this.state = 1;
			}
		}
		else
		{
			// Idle resets the frame to 0. The default case still draws the bottom-right cell for
			// it, so the icon stays visible when not loading and shows that cell right after
			// loading starts.
			this.state = 0;
		}
		
	    RenderSystem.setShaderTexture(0, texture);
	    RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);        
	    ps.method_51448().method_22903();
	    // The scale is applied between two opposite shifts by the component's position. All the
	    // pose changes are undone by the method_22909 call at the end.
	    ps.method_51448().method_22904(this.method_46426(), this.method_46427(), 0.0);
	    ps.method_51448().method_22905(this.scale, this.scale, this.scale);
	    ps.method_51448().method_22904(-this.method_46426(), -this.method_46427(), 0.0);
	    
        int imgSize = 78;
        int frameSize = 26;
        
        // Frames run row by row: states 1 to 3 use the top row, 4 to 6 the middle, 7 and 8 the
        // first two bottom cells, and state 0 the last cell.
        switch(this.state)
        {
        	case 1 :
        		ps.method_25290(texture, this.method_46426(), this.method_46427(), 0, 0, frameSize, frameSize, imgSize, imgSize);
        		break;
        	case 2 :
        		ps.method_25290(texture, this.method_46426(), this.method_46427(), frameSize, 0, frameSize, frameSize, imgSize, imgSize);
        		break;
        	case 3 :
        		ps.method_25290(texture, this.method_46426(), this.method_46427(), frameSize * 2, 0, frameSize, frameSize, imgSize, imgSize);
        		break;	
        	case 4 :
        		ps.method_25290(texture, this.method_46426(), this.method_46427(), 0, frameSize, frameSize, frameSize, imgSize, imgSize);
        		break;
        	case 5 :
        		ps.method_25290(texture, this.method_46426(), this.method_46427(), frameSize, frameSize, frameSize, frameSize, imgSize, imgSize);
        		break;
        	case 6 :
        		ps.method_25290(texture, this.method_46426(), this.method_46427(), frameSize * 2, frameSize, frameSize, frameSize, imgSize, imgSize);
        		break;	
        	case 7 :
        		ps.method_25290(texture, this.method_46426(), this.method_46427(), 0, frameSize * 2, frameSize, frameSize, imgSize, imgSize);
        		break;
        	case 8 :
        		ps.method_25290(texture, this.method_46426(), this.method_46427(), frameSize, frameSize * 2, frameSize, frameSize, imgSize, imgSize);
        		break;
        	default :
        		ps.method_25290(texture, this.method_46426(), this.method_46427(), frameSize * 2, frameSize * 2, frameSize, frameSize, imgSize, imgSize);
        		break;
        }     
        ps.method_51448().method_22909();
	}
	
	public void startLoading()
	{
		this.loading = true;
	}
	
	public void stopLoading()
	{
		this.loading = false;
	}
	 
	/**
	 * Both mouse hooks return false. A click here is never consumed, so a container such as
	 * LayoutRow goes on to the next widget.
	 */
	protected boolean method_25361(double x, double y)
	{
		return false;
	}
	
	@Override
	public boolean method_25402(double x, double y, int c) 
	{
		return false;
	}

}
