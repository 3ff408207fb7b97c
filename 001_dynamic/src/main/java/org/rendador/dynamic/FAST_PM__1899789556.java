/*
 * Runs two guest instructions: a dword load from the DS segment at a fixed address into EAX, then
 * an unconditional short jump whose displacement of 5 is applied past the block's 7 bytes. Each
 * step has its own catch block. A fault in the load commits nothing and leaves EIP unchanged,
 * while a fault in the jump first stores the loaded value into EAX and advances EIP by 5. The
 * jump-fault and normal paths both call MEM_RESET before leaving, and every path returns 2,
 * matching getX86Count.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1899789556 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        int loaded;
        int value;
        Segment segment;
        int address;
        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // Segment and offset are resolved before the try, so only the memory read itself is
        // guarded.
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890912);
        try {
            loaded = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, address);
        } catch (ProcessorException e) {
            // memory load faulted: nothing committed yet, hand the fault on
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890912);
            // Adding 0 leaves EIP on the load, the first instruction, since no state has changed
            // yet.
            cpu.eip = cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 2;
        }
        value = loaded;
        // The loaded value is staged in newEax and reaches cpu.eax only after the jump resolves.
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(value);
        try {
            int nextEip;
            nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 7);
            // nextEip is EIP past all 7 bytes, and the jump adds the byte displacement 5 to it.
            cpu.eip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(cpu.cs, nextEip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(5));
        } catch (ProcessorException e) {
            // commit the loaded value before handing the jump fault on
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(value);
            // EIP moves past the 5-byte load, matching the first six entries of getPositions, so
            // it points at the jump.
            cpu.eip = cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return 2;
        }
        // Normal exit mirrors the jump-fault path: MEM_RESET, then EAX is committed.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.eax = newEax;
        return 2;
    }

    public int getX86Length() {
        return 7;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        // Ten entries, as many as getPositions, whose values end at 7, the block's byte length.
        return new int[]{14, 229, 1890912, 169, 155, 0, 2, 8, 5, 70};
    }

    public int[] getPositions() {
        return new int[]{5, 5, 5, 5, 5, 5, 7, 7, 7, 7};
    }

    public String getDisplayString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append(this.toString()).append('\n');
        int[] mcodes = this.getMicrocodes();
        for (int counter = 0; counter < mcodes.length; counter++)
            buffer.append(counter).append(": ").append(mcodes[counter]).append('\n');
    
        return buffer.toString();
    }
}
