/*
 * Runs a fixed sequence of five x86 instructions, 12 bytes in all, in protected mode: it adds 8 to
 * ECX, increments EBX, adds 4 to ESI, compares the new EBX with 6, and takes a signed less-than
 * branch with byte offset -89. execute computes every result into locals and writes the processor
 * only at the end. If the branch step throws a ProcessorException, the registers stay untouched
 * until the catch block commits the earlier instructions. The getters describe the same block as
 * constants, and the microcode and position arrays are parallel.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_660287366 extends ProtectedModeTemplateBlock {
    public int execute(Processor processor) {
        // Returned on both the normal and the fault path, and equal to getX86Count.
        int x86Count = 5;
        // ECX plus 8 is held in a local, and processor.ecx is assigned only in the final writes of
        // either path.
        int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(processor.ecx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
        // The incremented EBX feeds the compare below, so the compare sees the value after INC:
        // with EBX 5 it becomes 6, and 6 - 6 gives 0.
        int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx)));
        int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(processor.esi),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
        Segment cs = processor.cs;
        // 12 is the whole block's byte length, matching getX86Length and the last entry of
        // getPositions, so the branch is computed from the end of the block.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip,
                12);
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-89);
        int reg0_nef_LOAD0_EBX_ebx;
        int reg1_nef_LOAD1_ID_immediate;
        int reg0_nef_SUB_reg0_reg1;
        int reg2_nef_SUB_reg0;
        // Compares the new EBX with 6. The difference is kept only for flags and is never stored
        // to a register. Only OF and SF are computed before the branch because the less-than test
        // needs just those two. reg2 keeps the operand from before the subtraction, for the carry,
        // auxiliary and overflow rules.
        boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0),
                reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(6)),
                reg1_nef_LOAD1_ID_immediate,
                reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBX_ebx));
        boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        int eip_nef_JL_O8_cs_eip_reg0_oflag_sflag;
        try {
            // Under the x86 JL rule the branch is taken when SF differs from OF. For example, EBX
            // 4 becomes 5, and 5 - 6 = -1 sets SF with OF clear, so it branches. EBX 5 becomes 6,
            // and 6 - 6 = 0 leaves both clear, so it falls through.
            eip_nef_JL_O8_cs_eip_reg0_oflag_sflag = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2, sflag_nef_SUB_O32_FLAGS_reg0);
        } catch (ProcessorException e) {
            // commit the state of the instructions before the jump, then raise the fault
            int ecx_nef_STORE0_ECX_reg01 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(processor.ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
            // ECX and ESI are recomputed from the processor registers, which are still unmodified
            // at this point, so they get the same values as the locals above.
            int esi_nef_STORE0_ESI_reg01 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(processor.esi),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            // The four flags held back past the branch are computed here too, so the fault path
            // leaves all six flags as the compare set them.
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0,
                    reg1_nef_LOAD1_ID_immediate);
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
            boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            processor.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            processor.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            processor.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            processor.esi = esi_nef_STORE0_ESI_reg01;
            processor.ebx = ebx_nef_STORE0_EBX_reg0;
            processor.ecx = ecx_nef_STORE0_ECX_reg01;
            // 10 is the fourth position entry, where the compare ends and the branch begins. eip
            // therefore points at the branch when the exception is handed on, with the first four
            // instructions already committed.
            processor.eip += 10;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        // On the normal path, CF, PF, AF and ZF are produced only after the branch step returns,
        // and then all flags and registers are written together.
        boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0,
                reg1_nef_LOAD1_ID_immediate);
        boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
        boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        processor.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
        processor.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
        processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        processor.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
        processor.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
        // eip is replaced outright by the branch step's result instead of being advanced by an
        // offset.
        processor.eip = eip_nef_JL_O8_cs_eip_reg0_oflag_sflag;
        processor.esi = esi_nef_STORE0_ESI_reg0;
        processor.ebx = ebx_nef_STORE0_EBX_reg0;
        processor.ecx = ecx_nef_STORE0_ECX_reg0;
        return x86Count;
    }

    /**
     * Matches the 12 passed to the eip update and the last entry of getPositions.
     */
    public int getX86Length() {
        return 12;
    }

    /**
     * Equals the x86Count returned by execute and the number of distinct values in getPositions
     * (3, 4, 7, 10, 12).
     */
    public int getX86Count() {
        return 5;
    }

    /**
     * Builds a new array on every call. Its 25 entries pair index by index with getPositions, so
     * both arrays must keep the same length and order.
     */
    public int[] getMicrocodes() {
        int[] entries = new int[25];
        entries[0] = 203;
        entries[1] = 168;
        entries[2] = 8;
        entries[3] = 20;
        entries[4] = 205;
        entries[5] = 202;
        entries[6] = 199;
        entries[7] = 54;
        entries[8] = 200;
        entries[9] = 170;
        entries[10] = 204;
        entries[11] = 168;
        entries[12] = 4;
        entries[13] = 20;
        entries[14] = 207;
        entries[15] = 202;
        entries[16] = 199;
        entries[17] = 168;
        entries[18] = 6;
        entries[19] = 16;
        entries[20] = 167;
        entries[21] = 2;
        entries[22] = 8;
        entries[23] = -89;
        entries[24] = 105;
        return entries;
    }

    /**
     * Each entry is the byte offset reached after the instruction that the matching microcode
     * belongs to. Entries 0-5 go with 3, 6-9 with 4, 10-15 with 7, 16-20 with 10 and 21-24 with
     * 12.
     */
    public int[] getPositions() {
        int[] entries = new int[25];
        entries[0] = 3;
        entries[1] = 3;
        entries[2] = 3;
        entries[3] = 3;
        entries[4] = 3;
        entries[5] = 3;
        entries[6] = 4;
        entries[7] = 4;
        entries[8] = 4;
        entries[9] = 4;
        entries[10] = 7;
        entries[11] = 7;
        entries[12] = 7;
        entries[13] = 7;
        entries[14] = 7;
        entries[15] = 7;
        entries[16] = 10;
        entries[17] = 10;
        entries[18] = 10;
        entries[19] = 10;
        entries[20] = 10;
        entries[21] = 12;
        entries[22] = 12;
        entries[23] = 12;
        entries[24] = 12;
        return entries;
    }
}
