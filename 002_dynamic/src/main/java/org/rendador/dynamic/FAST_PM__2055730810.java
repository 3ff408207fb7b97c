/*
 * Runs two x86 instructions, 6 bytes in all, in protected mode. It loads a doubleword from the
 * stack at ESP plus 24, subtracts it from ESI only to produce flags, and chooses the next EIP with
 * a conditional jump on the resulting overflow and sign flags. Intermediate values stay in locals,
 * and flags and EIP reach proc only on normal completion or in the jump's catch block. ESP and the
 * general registers are read but never changed. getMicrocodes and getPositions are parallel
 * 13-entry arrays describing the same block, and getX86Length and getX86Count report 6 bytes and 2
 * instructions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__2055730810 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 2 on every path, including after a fault, matching getX86Count.
     */
    public int execute(Processor proc)
    {
        int retval = 2;
        Segment seg_ss = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(proc.ss);
        // The address is ESP plus a byte displacement of 24, read through SS. For example, ESP
        // 0x2000 gives 0x2018.
        int addr0_nef_ADDR_IB_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, proc.esp), 24);
        int value1;
        try {
            // If the load faults, no flags or registers have been touched. EIP stays at the start
            // of the block (offset 0) before the exception handler runs.
            value1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg_ss, addr0_nef_ADDR_IB_addr0_immediate);
        } catch(ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, proc.esp), 24);
            proc.eip += 0;
            proc.handleProtectedModeException(e);
            return retval;
        }
        Segment cs = proc.cs;
        // EIP after the whole 6-byte block; the jump helper starts from this value and the byte
        // immediate 14.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 6);
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(14);
        int reg0_nef_LOAD0_ESI_esi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(proc.esi);
        // The difference is kept only for the flags, and ESI itself is never written back. reg2
        // holds the original ESI so the carry, adjust and overflow helpers can relate the result
        // to both operands.
        int reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESI_esi, value1);
        int reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_ESI_esi);
        boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, value1, reg2_nef_SUB_reg0);
        boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        int eip_nef_JL_O8_cs_eip_reg0_oflag_sflag;
        try {
            // The overflow and sign flags are computed before the jump because it consumes them.
            // The other four flags are computed after it, once on each path.
            eip_nef_JL_O8_cs_eip_reg0_oflag_sflag = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs, eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2, sflag_nef_SUB_O32_FLAGS_reg0);
        } catch(ProcessorException e) {
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0, value1);
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, value1, reg2_nef_SUB_reg0);
            boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            proc.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            proc.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            proc.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            proc.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            proc.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            // EIP advances by 4, the offset that ends the first run in getPositions. The handler
            // therefore sees EIP at the jump, with the subtraction's flags already committed.
            proc.eip += 4;
            proc.handleProtectedModeException(e);
            return retval;
        }
        boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0, value1);
        boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, value1, reg2_nef_SUB_reg0);
        boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        proc.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
        proc.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
        proc.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        proc.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
        proc.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
        // On normal completion, EIP is replaced by the jump helper's result rather than
        // incremented.
        proc.eip = eip_nef_JL_O8_cs_eip_reg0_oflag_sflag;
        return retval;
    }

    /**
     * Must match the 6 used in the EIP update in execute.
     */
    public int getX86Length(){
        return 6;
    }

    public int getX86Count(){
        return 2;
    }

    /**
     * A new array is built on each call; it is read in step with getPositions, index for index.
     */
    public int[] getMicrocodes(){
        int[] uinsts = new int[ 13];
        uinsts[0] = 204;
        uinsts[1] = 5;
        uinsts[2] = 311;
        uinsts[3] = 3;
        uinsts[4] = 24;
        uinsts[5] = 215;
        uinsts[6] = 16;
        uinsts[7] = 167;
        uinsts[8] = 0;
        uinsts[9] = 2;
        uinsts[10] = 8;
        uinsts[11] = 14;
        uinsts[12] = 105;
        return uinsts;
    }

    /**
     * Entry i gives a byte offset within the block for microcode i. Nine entries at 4 and then
     * four at 6 form two runs for the two instructions, and the last equals getX86Length.
     */
    public int[] getPositions(){
        int[] positions = new int[13];
        positions[0] = 4;
        positions[1] = 4;
        positions[2] = 4;
        positions[3] = 4;
        positions[4] = 4;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 4;
        positions[9] = 6;
        positions[10] = 6;
        positions[11] = 6;
        positions[12] = 6;
        return positions;
    }
}
