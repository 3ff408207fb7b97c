/*
 * Runs a fixed block of five protected-mode x86 instructions as one unit. It increments EDX, adds
 * 280 to EBX and 4 to EBP, compares the new EDX with 4, then takes a signed less-than short jump.
 * Register results stay in locals and reach the cpu only once the jump target is known, so a fault
 * in the jump leaves just the earlier instructions applied. The getters describe the same block:
 * its byte length, its instruction count, and a microcode stream paired with each microcode's
 * instruction end offset.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__212950844 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        // Returned on both exit paths, and matches getX86Count.
        int x86Count = 5;
        int addr;

        // EDX + 1 is held in a local while cpu.edx stays unchanged until commit, so the comparison
        // below reads the incremented value.
        int reg0_nef_LOAD1_reg0_nef_LOAD0_EDX_edx_CALL1_reg0_nef_INC_reg0_CALL1_edx_nef_STORE0_EDX_reg0_CALL1____edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)));
        int reg0_nef_LOAD1_reg0_nef_LOAD0_EBX_ebx_CALL1_reg0_nef_ADD_reg0_reg1_CALL2_reg1_nef_LOAD1_ID_immediate_CALL1____CALL1_ebx_nef_STORE0_EBX_reg0_CALL1____ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(280)));
        int reg0_nef_LOAD1_reg0_nef_LOAD0_EBP_ebp_CALL1_reg0_nef_ADD_reg0_reg1_CALL2_reg1_nef_LOAD1_ID_immediate_CALL1____CALL1_ebp_nef_STORE0_EBP_reg0_CALL1____ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
        Segment seg = cpu.cs;
        // eip is advanced past the whole 15-byte block, the base to which the jump's displacement
        // of -40 is applied.
        int request0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);
        int request1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-40);
        int edxOperand;
        int immediate;
        int difference;
        int minuend;
        // Computes new EDX minus 4 for flags only; the difference is never stored, so EDX keeps
        // the incremented value. Only OF here and SF next are needed before the jump, and the
        // other flags are deferred. Example: EDX 2 becomes 3, and 3 - 4 = -1 gives SF set and OF
        // clear.
        boolean request2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(edxOperand = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg0_nef_LOAD1_reg0_nef_LOAD0_EDX_edx_CALL1_reg0_nef_INC_reg0_CALL1_edx_nef_STORE0_EDX_reg0_CALL1____edx), immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)), immediate, (minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edxOperand)));
        boolean request3 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        try {
            // Jump-if-less is taken when SF differs from OF. In the example the target is eip + 15
            // - 40, that is eip - 25; otherwise it is the fall-through address. This is the only
            // call in the block that can throw.
            addr = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(seg, request0, request1, request2, request3);
        } catch (ProcessorException e) {
            // Commit the state of the instructions completed before the faulting jump
            reg0_nef_LOAD1_reg0_nef_LOAD0_EBX_ebx_CALL1_reg0_nef_ADD_reg0_reg1_CALL2_reg1_nef_LOAD1_ID_immediate_CALL1____CALL1_ebx_nef_STORE0_EBX_reg0_CALL1____ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(280)));

            // Nothing has been written to cpu.ebx or cpu.ebp yet, so these recomputations give the
            // same sums as the first ones.
            reg0_nef_LOAD1_reg0_nef_LOAD0_EBP_ebp_CALL1_reg0_nef_ADD_reg0_reg1_CALL2_reg1_nef_LOAD1_ID_immediate_CALL1____CALL1_ebp_nef_STORE0_EBP_reg0_CALL1____ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));

            // The remaining flags of the comparison are computed so the cpu reflects the completed
            // compare even though the jump faulted.
            boolean request8 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, immediate);
            boolean request7 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean request5 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, minuend);
            boolean request4 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            cpu.setOverflowFlag(request2);
            cpu.setSignFlag(request3);
            cpu.setZeroFlag(request4);
            cpu.setAuxiliaryCarryFlag(request5);
            cpu.setParityFlag(request7);
            cpu.setCarryFlag(request8);
            cpu.ebp = reg0_nef_LOAD1_reg0_nef_LOAD0_EBP_ebp_CALL1_reg0_nef_ADD_reg0_reg1_CALL2_reg1_nef_LOAD1_ID_immediate_CALL1____CALL1_ebp_nef_STORE0_EBP_reg0_CALL1____ebp;
            cpu.ebx = reg0_nef_LOAD1_reg0_nef_LOAD0_EBX_ebx_CALL1_reg0_nef_ADD_reg0_reg1_CALL2_reg1_nef_LOAD1_ID_immediate_CALL1____CALL1_ebx_nef_STORE0_EBX_reg0_CALL1____ebx;
            cpu.edx = reg0_nef_LOAD1_reg0_nef_LOAD0_EDX_edx_CALL1_reg0_nef_INC_reg0_CALL1_edx_nef_STORE0_EDX_reg0_CALL1____edx;
            // Point eip at the faulting jump
            cpu.eip += 13;

            // eip is now the block start plus 13, the offset where the fourth instruction ends in
            // getPositions, so the handler sees the jump's own address. The fault path still
            // returns 5.
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // On success the same deferred flag work runs, then eip takes the computed target so
        // execution continues at the jump destination or the fall-through.
        boolean request8 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, immediate);
        boolean request7 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean request5 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, minuend);
        boolean request4 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        cpu.setOverflowFlag(request2);
        cpu.setSignFlag(request3);
        cpu.setZeroFlag(request4);
        cpu.setAuxiliaryCarryFlag(request5);
        cpu.setParityFlag(request7);
        cpu.setCarryFlag(request8);
        cpu.eip = addr;
        cpu.ebp = reg0_nef_LOAD1_reg0_nef_LOAD0_EBP_ebp_CALL1_reg0_nef_ADD_reg0_reg1_CALL2_reg1_nef_LOAD1_ID_immediate_CALL1____CALL1_ebp_nef_STORE0_EBP_reg0_CALL1____ebp;
        cpu.ebx = reg0_nef_LOAD1_reg0_nef_LOAD0_EBX_ebx_CALL1_reg0_nef_ADD_reg0_reg1_CALL2_reg1_nef_LOAD1_ID_immediate_CALL1____CALL1_ebx_nef_STORE0_EBX_reg0_CALL1____ebx;
        cpu.edx = reg0_nef_LOAD1_reg0_nef_LOAD0_EDX_edx_CALL1_reg0_nef_INC_reg0_CALL1_edx_nef_STORE0_EDX_reg0_CALL1____edx;
        return x86Count;
    }

    public int getX86Length() {
        // Equals the largest offset in getPositions and the length passed to the eip update in
        // execute.
        return 15;
    }

    public int getX86Count() {
        return 5;
    }

    public int[] getMicrocodes() {
        // Entry i pairs with entry i of getPositions, so both arrays must keep the same length and
        // order.
        int[] microcodes = new int[25];
        microcodes[0] = 241;
        microcodes[1] = 168;
        microcodes[2] = 4;
        microcodes[3] = 20;
        microcodes[4] = 257;
        microcodes[5] = 202;
        microcodes[6] = 220;
        microcodes[7] = 54;
        microcodes[8] = 209;
        microcodes[9] = 170;
        microcodes[10] = 199;
        microcodes[11] = 168;
        microcodes[12] = 280;
        microcodes[13] = 20;
        microcodes[14] = 200;
        microcodes[15] = 202;
        microcodes[16] = 220;
        microcodes[17] = 168;
        microcodes[18] = 4;
        microcodes[19] = 16;
        microcodes[20] = 167;
        microcodes[21] = 2;
        microcodes[22] = 8;
        microcodes[23] = -40;
        microcodes[24] = 105;

        return microcodes;
    }

    public int[] getPositions() {
        // Each entry is the byte offset at which the instruction owning that microcode ends. Runs
        // of 6, 4, 6, 5 and 4 entries give five instructions ending at 3, 4, 10, 13 and 15.
        int[] positions = new int[25];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 4;
        positions[9] = 4;
        positions[10] = 10;
        positions[11] = 10;
        positions[12] = 10;
        positions[13] = 10;
        positions[14] = 10;
        positions[15] = 10;
        positions[16] = 13;
        positions[17] = 13;
        positions[18] = 13;
        positions[19] = 13;
        positions[20] = 13;
        positions[21] = 15;
        positions[22] = 15;
        positions[23] = 15;
        positions[24] = 15;
        return positions;
    }
}
