/*
 * Runs five x86 instructions in protected mode. First it loads a dword from DS at EDX plus 100
 * into EBX, then it loads a second dword from DS at that new EBX plus 16. Next it makes two
 * register copies into EAX and EDX, and it ends with a call using the displacement -1621 whose
 * return address, eip advanced by 15, is written through the SS:ESP stack helper. Values flow
 * through locals from ProtectedModeUCodeStaticMethods helpers, and the registers, esp and eip of
 * the Processor are written only at the end or in a fault handler. Each of the three fault points
 * commits what the earlier instructions produced, advances eip to the start of the faulting
 * instruction and passes the exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__369517626 extends ProtectedModeTemplateBlock {
    public int execute(final Processor cpu) {
        int x86count = 5;
        final Segment ds = cpu.ds;
        final Segment external_0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // EDX is read once here and still holds its entry value when it is copied into EAX,
        // because nothing writes cpu.edx before the block ends.
        final int edx = cpu.edx;
        final int tempNumeric_0 =
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, edx), 100);
        final int reg0_temp_3;
        try {
            reg0_temp_3 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(external_0, tempNumeric_0);
        } catch(ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, edx), 100);
            // On a fault in the first instruction, eip stays at the block start and no register
            // has been written.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        final Segment external_1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The second address uses the EBX value that the first instruction produces from
        // reg0_temp_3, not cpu.ebx, which is still unchanged at this point.
        final int tempNumeric_2 =
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_temp_3)), 16);
        final int reg0_temp_4;
        try {
            reg0_temp_4 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(external_1, tempNumeric_2);
        } catch(ProcessorException e) {
            final int ebx_val = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_temp_3);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_temp_3)), 16);
            // Only the first instruction has finished, so EBX receives the first loaded dword and
            // eip moves 3 bytes, to the start of the second load.
            cpu.ebx = ebx_val;
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        final Segment external_2 = cpu.ss;
        final int external_3 = cpu.esp;
        // The return address is the block start plus 15, the byte just after the call.
        final int external_4 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);
        final int eax_val;
        final int ebx_val;
        final int edx_val;
        final int external_5;
        final int jump_target_eip;
        try {
            // The stack write runs first inside the try, so if it faults none of the locals below
            // are set, and the catch recomputes the three register moves on its own.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(external_2, external_3, external_4);
            eax_val = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx));
            ebx_val = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_temp_4);
            // EDX receives the EBX value stored from reg0_temp_4, the second loaded dword, not the
            // first one.
            edx_val = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_val));
            // The new esp is only computed here, so cpu.esp keeps its old value on the fault path.
            external_5 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(external_2, external_3);
            jump_target_eip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, external_4, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-1621));
        } catch(ProcessorException e) {
            // register moves before the CALL are committed before the fault is handled
            final int fault_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx));
            final int fault_ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_temp_4);
            final int fault_edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(fault_ebx));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ebx = fault_ebx;
            cpu.edx = fault_edx;
            cpu.eax = fault_eax;
            // 10 bytes cover the two 3-byte loads and the two 2-byte moves (boundaries 3, 6, 8 and
            // 10), which leaves eip at the call.
            cpu.eip += 10;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        // The success path commits eip, esp and the three registers together, after every helper
        // that can throw has returned.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.eip = jump_target_eip;
        cpu.esp = external_5;
        cpu.ebx = ebx_val;
        cpu.edx = edx_val;
        cpu.eax = eax_val;
        return x86count;
    }

    public int getX86Length() {
        // The sum of the instruction sizes: 3 + 3 + 2 + 2 + 5.
        return 15;
    }

    public int getX86Count() {
        // The same value that execute returns on every path.
        return 5;
    }

    public int[] getMicrocodes() {
        // Twenty-two entries, matched by index to getPositions; entry 20 holds the call
        // displacement -1621 that execute also uses.
        int[] ret = new int[22];
        ret[0] = 14;
        ret[1] = 309;
        ret[2] = 3;
        ret[3] = 100;
        ret[4] = 169;
        ret[5] = 200;
        ret[6] = 0;
        ret[7] = 14;
        ret[8] = 310;
        ret[9] = 3;
        ret[10] = 16;
        ret[11] = 169;
        ret[12] = 200;
        ret[13] = 0;
        ret[14] = 220;
        ret[15] = 155;
        ret[16] = 199;
        ret[17] = 209;
        ret[18] = 2;
        ret[19] = 255;
        ret[20] = -1621;
        ret[21] = 472;
        return ret;
    }

    public int[] getPositions() {
        // The values step through 3, 6, 8, 10 and 15, the same byte boundaries that execute uses
        // for its eip advances and its return address.
        int[] ret = new int[22];
        ret[0] = 3;
        ret[1] = 3;
        ret[2] = 3;
        ret[3] = 3;
        ret[4] = 3;
        ret[5] = 3;
        ret[6] = 3;
        ret[7] = 6;
        ret[8] = 6;
        ret[9] = 6;
        ret[10] = 6;
        ret[11] = 6;
        ret[12] = 6;
        ret[13] = 6;
        ret[14] = 8;
        ret[15] = 8;
        ret[16] = 10;
        ret[17] = 10;
        ret[18] = 15;
        ret[19] = 15;
        ret[20] = 15;
        ret[21] = 15;
        return ret;
    }
}
