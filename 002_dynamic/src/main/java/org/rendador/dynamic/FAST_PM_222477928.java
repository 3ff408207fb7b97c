/*
 * Runs a fixed three-instruction sequence in protected mode. It loads a dword from an absolute ds
 * address, uses it as the new eax, stores bx to the word at ds:[2184864 + 2 * eax] and then takes
 * an unconditional short jump. The new eax is held in temp_eax and written to the processor only
 * after the load has completed, either at the end or in a later fault path. Each fault path moves
 * eip to the faulting instruction, hands the exception to handleProtectedModeException and returns
 * 3.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_222477928 extends ProtectedModeTemplateBlock
{
    public int execute(Processor processor) {
        int x86Count = 3;
        Segment temp_cs, temp_ds, temp_gs;
        int temp_eax;

        // load the dword at an immediate address
        temp_gs = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(temp_ds = processor.ds);
        // The address starts from a zero base plus the 32-bit immediate, so the location does not
        // depend on any register.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228712);
        int reg0;
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(temp_gs, addr0);
        } catch (ProcessorException e) {
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228712);
            // The failed load is the first instruction, so eax is left untouched and eip does not
            // move.
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return x86Count;
        }

        // the loaded value becomes eax; store bx to word ds:[immediate + 2 * eax]
        temp_gs = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(temp_ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2184864);
        // The index comes from the freshly loaded value and not from processor.eax, which still
        // holds its old value at this point.
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EAX_addr0_eax(addr0, temp_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0));
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(processor.ebx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(temp_gs, addr1, reg0);
        } catch (ProcessorException e) {
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2184864);
            addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EAX_addr0_eax(addr0, temp_eax);
            // The load has completed, so the new eax is committed before the fault is raised, and
            // eip moves 5 bytes to the start of the store.
            processor.eax = temp_eax;
            processor.eip += 5;
            processor.handleProtectedModeException(e);
            return x86Count;
        }

        // short jump
        temp_cs = processor.cs;
        int eip;
        // Advances past all 15 bytes of the block before the jump helper applies the immediate 33.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 15);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(33);
        try {
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(temp_cs, eip, reg0);
        } catch (ProcessorException e) {
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.eax = temp_eax;
            // Offset 13 is the end of the store in getPositions, so eip points at the jump that
            // faulted; eax from the completed load is committed here as well.
            processor.eip += 13;
            processor.handleProtectedModeException(e);
            return x86Count;
        }

        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.eip = eip;
        processor.eax = temp_eax;
        return x86Count;
    }


    /**
     * Must match the 15 given to the eip update and the x86Count in execute.
     */
    public int getX86Length() { return 15; }
    public int getX86Count() { return 3; }
    public int[] getMicrocodes() {
        int[] microcodes = new int[17];
        microcodes[0] = 14;
        microcodes[1] = 229;
        microcodes[2] = 488;
        microcodes[3] = 169;
        microcodes[4] = 155;
        microcodes[5] = 0;
        microcodes[6] = 25;
        microcodes[7] = 14;
        microcodes[8] = 229;
        microcodes[9] = 22176;
        microcodes[10] = 319;
        microcodes[11] = 21;
        microcodes[12] = 0;
        microcodes[13] = 2;
        microcodes[14] = 8;
        microcodes[15] = 33;
        microcodes[16] = 70;
        return microcodes;
    }
    /**
     * Entries are grouped by instruction end offset: 6 end at 5, 7 at 13 and 4 at 15. This is the
     * same 17-entry length as getMicrocodes.
     */
    public int[] getPositions() {
        int[] positions = new int[17];
        positions[0] = 5;
        positions[1] = 5;
        positions[2] = 5;
        positions[3] = 5;
        positions[4] = 5;
        positions[5] = 5;
        positions[6] = 13;
        positions[7] = 13;
        positions[8] = 13;
        positions[9] = 13;
        positions[10] = 13;
        positions[11] = 13;
        positions[12] = 13;
        positions[13] = 15;
        positions[14] = 15;
        positions[15] = 15;
        positions[16] = 15;
        return positions;
    }

}
