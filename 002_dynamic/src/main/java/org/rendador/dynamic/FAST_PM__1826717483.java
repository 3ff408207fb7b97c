/*
 * Runs a compiled block of three x86 instructions in protected mode against the processor's
 * registers. It stores EBX to DS:EAX, stores EBP to DS:EAX+4, then takes a relative jump using the
 * immediate 98. Each step that can fault has its own handler, which moves EIP to the start of the
 * faulting instruction and passes the exception to the processor. The other methods report the
 * block's byte length, instruction count and microcode data.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1826717483 extends ProtectedModeTemplateBlock {

    public int execute(Processor processor) {
        // pc is never changed, so every exit, including each fault path, returns 3, the same value
        // as getX86Count.
        int pc = 3;
        Segment ds;
        Segment segment0;
        int address0;
        int eax;
        int discardedAddress;
        int address1;
        Segment segment1;
        int baseAddress;
        int ebx;
        int ebxValue;
        int operand;
        int result;
        Segment cs;
        int eip;
        int nextEip;

        ds = processor.ds;
        segment0 = (ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds));
        eax = (processor.eax);
        address0 = (ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, eax));
        ebx = (processor.ebx);
        ebxValue = (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment0, address0, ebxValue);
        } catch (ProcessorException e) {
            // fault in the first instruction (offset 0 in the block)
            discardedAddress = (ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, eax));
            // The first instruction starts at the block's own EIP, so adding 0 leaves EIP pointing
            // at it for the handler.
            processor.eip = (processor.eip + 0);
            processor.handleProtectedModeException(e);
            return pc;
        }
        segment1 = (ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds));
        baseAddress = (ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax));
        // The second store goes 4 bytes past EAX, so EAX 0x1000 gives address 0x1004.
        address1 = (ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(baseAddress, 4));
        operand = (processor.ebp);
        result = (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(operand));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment1, address1, result);
        } catch (ProcessorException e) {
            // fault in the second instruction (offset 2 in the block)
            baseAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax);
            address1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(baseAddress, 4);
            // The second instruction starts 2 bytes into the block, so EIP points at it before the
            // exception is handled.
            processor.eip = (processor.eip + 2);
            processor.handleProtectedModeException(e);
            return pc;
        }
        cs = (processor.cs);
        eip = (processor.eip);
        // The jump is taken from EIP plus 7, which is the whole block length, so its displacement
        // counts from the end of the block.
        nextEip = (ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 7));
        operand = (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(98));
        try {
            result = (ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(cs, nextEip, operand));
        } catch (ProcessorException e) {
            // fault in the jump (offset 5 in the block)
            discardedAddress = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.eip = (processor.eip + 5);
            processor.handleProtectedModeException(e);
            return pc;
        }
        discardedAddress = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Only the successful jump writes EIP, and the result already includes the +7 advance.
        processor.eip = (result);
        return pc;
    }

    public int getX86Length() {
        return 7;
    }

    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes() {
        return new int[]{199, 14, 307, 161, 0, 241, 14, 307, 3, 4, 161, 0, 2, 8, 98, 70};
    }

    public int[] getPositions() {
        // There is one entry per microcode, 16 in each array. The values 2, 5 and 7 are the
        // offsets where each instruction ends.
        return new int[]{2, 2, 2, 2, 2, 5, 5, 5, 5, 5, 5, 5, 7, 7, 7, 7};
    }

}
