/*
 * Adds two held-item interactions to a Semaphore2 light. With the linking wire, one click stores
 * this light's position on the wire. A later click, when the wire's first position holds an entry
 * barrier block entity, registers this light with that barrier and sets the light's state to match
 * it. With the technical wrench, the integer "state" property cycles and a switch sound plays. Any
 * other use goes on to Semaphore2.
 */
package com.lanravel.ptm2.objects.blocks;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.objects.blockentities.entry_barrier.EntryBarrier;
import com.lanravel.ptm2.objects.blockentities.entry_barrier.EntryBarrierBlockEntity;
import com.lanravel.ptm2.objects.items.LinkingWire;
import com.lanravel.ptm2.platform.PlatformInteraction;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_9062;

public class SimpleTrafficLight extends Semaphore2 {
        @Override
        protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult){
                // The item-use hook only wraps the result of use, so both entry points share one
                // handler.
                return PlatformInteraction.item(use(state, level, pos, player, hand, hitResult));
        }

        @Override
        public class_1269 use(class_2680 s, class_1937 w, class_2338 p, class_1657 e, class_1268 h, class_3965 r) {

        if(PTMEntity.itemInMainHand(ModItems.LINKING_WIRE.get(), e)){
            class_1799 linkingWire = e.method_5998(h);
            if(LinkingWire.isLinked(linkingWire)){
                class_2338 linkedPos = LinkingWire.firstPos(linkingWire, e);
                if(w.method_8321(linkedPos) instanceof EntryBarrierBlockEntity be){
                    // Skips a position that is already listed, so repeated clicks add no
                    // duplicates; markDirty is called only when something was added, so the new
                    // entry gets saved.
                    if(!be.linkedSimpleTrafficLights.contains(p)) {
                        be.linkedSimpleTrafficLights.add(p);
                        be.method_5431();
                        class_2680 bs = PTMBlock.getBlockState(w, linkedPos);
                        if(bs.method_26204() instanceof EntryBarrier){
                            // Sets state 2 when the barrier is DOWN and 1 otherwise; if the block
                            // at the linked position is not an EntryBarrier, the light's state
                            // stays as it was.
                            PTMBlock.setIProperty("state", bs.method_11654(EntryBarrier.DOWN) ? 2 : 1, w, p.method_10263(), p.method_10264(), p.method_10260());
                        }
                    }
                }
            } else {
                LinkingWire.link(p.method_10263(), p.method_10264(), p.method_10260(), linkingWire, e);
            }
            // Every wire case returns success, including a linked position that holds no barrier,
            // so the wire never reaches the wrench or base handling.
            return class_1269.field_5812;
        }

        if(PTMEntity.itemInMainHand(ModItems.TECHNICAL_WRENCH.get(), e)){
            int state = PTMBlock.getIProperty("state", s);
            int newState = 0;
            // Cycles 0 to 2 to 1 to 0; any other value becomes 0 because newState starts at 0.
            if(state == 0)newState = 2;
            else if(state == 2)newState = 1;
            else if(state == 1)newState = 0;
            PTMBlock.setIProperty("state", newState, w, p.method_10263(), p.method_10264(), p.method_10260());

            // The sound plays only where the world is not the server, that is, on the client.
            if(!PTMWorld.isServer(w)) PTMWorld.playSoundB(ModSounds.SEMAPHORE_LIGHT_SWITCH.get(), w, p.method_10263(), p.method_10264(), p.method_10260());
            return class_1269.field_5812;
        }

        return super.use(s, w, p, e, h, r);
    }
}
