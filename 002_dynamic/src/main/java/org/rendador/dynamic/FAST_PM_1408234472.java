/*
 * Runs a fixed block of four x86 instructions in protected mode. It loads a dword from DS at an
 * immediate address into EBX, then loads the signed word at DS:[EBX+12] into EBX. It compares EDX
 * with that value by subtraction and takes a JL branch. Work happens in locals, and EBX, the flags
 * and EIP reach the Processor only at the end or on a fault path. Every path returns 4, matching
 * getX86Count.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1408234472 extends ProtectedModeTemplateBlock {

    public FAST_PM_1408234472() {
    }

    /**
     * Each try guards one memory access or the jump. Its catch adds to cpu.eip the byte offset
     * where the faulting instruction starts (0, 6 or 12). It commits only the state that earlier
     * instructions produced, then hands the exception to the processor.
     */
    public int execute(Processor cpu) {
        Segment ds,seg0,seg1,cs;
        int addr0,reg0,reg1,reg2,ebx,eip,offset,diff,jumpEip;
        boolean oflag,sflag,zflag,aflag,pflag,cflag;

        seg0 = seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        addr0 = addr0_nef_ADDR_ID_addr0_immediate(0,2033520);
        try {
            reg0 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0,addr0);
        } catch(ProcessorException e) {
            // on a fault, eip is advanced to the faulting instruction before handling
            addr0_nef_ADDR_ID_addr0_immediate(0,2033520); cpu.eip += 0; cpu.handleProtectedModeException(e); return 4;
        }
        seg1 = seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EBX_addr0_ebx(addr0_nef_MEM_RESET(),ebx_nef_STORE0_EBX_reg0(reg0)),12);
        int word;
        try {
            word = reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg1,addr0);
        } catch(ProcessorException e) {
            ebx = ebx_nef_STORE0_EBX_reg0(reg0);
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EBX_addr0_ebx(addr0_nef_MEM_RESET(),ebx_nef_STORE0_EBX_reg0(reg0)),12);
            cpu.ebx = ebx; cpu.eip += 6; cpu.handleProtectedModeException(e); return 4;
        }
        // Sign extension means a stored word 0xFFFF gives EBX = -1 (0xFFFFFFFF), not 65535.
        ebx = ebx_nef_STORE0_EBX_reg0(reg0_nef_SIGN_EXTEND_16_32_reg0(word));
        cs = cpu.cs;
        // The branch is relative to the address past all 14 bytes, so the -38 displacement lands
        // 24 bytes before the block's first instruction.
        eip = eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,14);
        offset = reg0_nef_LOAD0_IB_immediate(-38);
        reg0 = reg0_nef_LOAD0_EDX_edx(cpu.edx);
        reg1 = reg1_nef_LOAD1_EBX_ebx(ebx);
        // diff is EDX - EBX. JL is taken when the sign flag differs from the overflow flag,
        // meaning EDX is less than EBX as signed values.
        diff = reg0_nef_SUB_reg0_reg1(reg0,reg1);
        reg2 = reg2_nef_SUB_reg0(reg0);
        oflag = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff,reg1,reg2);
        sflag = sflag_nef_SUB_O32_FLAGS_reg0(diff);
        try {
            jumpEip = eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs,eip,offset,oflag,sflag);
        } catch(ProcessorException e) {
            // If the jump faults, the compare has already run, so all six flags and the new EBX
            // are committed before EIP is moved to the jump at offset 12.
            cflag = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2,reg1);
            pflag = pflag_nef_SUB_O32_FLAGS_reg0(diff);
            aflag = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff,reg1,reg2);
            zflag = zflag_nef_SUB_O32_FLAGS_reg0(diff);
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebx = ebx; cpu.eip += 12; cpu.handleProtectedModeException(e); return 4;
        }
        // Flags the jump does not read are computed only after it succeeds. All six are still
        // stored so the processor reflects the compare.
        cflag = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2,reg1);
        pflag = pflag_nef_SUB_O32_FLAGS_reg0(diff);
        aflag = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff,reg1,reg2);
        zflag = zflag_nef_SUB_O32_FLAGS_reg0(diff);
        addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // jumpEip is either the target or the fall-through address, so it is assigned
        // unconditionally.
        cpu.eip = jumpEip;
        cpu.ebx = ebx; return 4;
    }

    public int getX86Length()
    { return 14; }

    public int getX86Count()
    { return 4; }

    public int[] getMicrocodes()
    { return new int[]{ 0x0000000e, 0x000000e5, 0x00000770, 0x000000a9, 0x000000c8, 0x00000000, 0x0000000e, 0x00000136, 0x00000003, 0x0000000c, 0x00000009, 0x00000212, 0x000000c8, 0x00000000, 0x000000dc, 0x000000de, 0x00000010, 0x000000a7, 0x00000002, 0x00000008, 0xffffffda, 0x00000069 }; }

    /**
     * Both arrays have 22 entries. The positions step through 6, 10, 12 and 14, the end offsets of
     * the four instructions; the last equals getX86Length.
     */
    public int[] getPositions()
    { return new int[]{ 0x00000006, 0x00000006, 0x00000006, 0x00000006, 0x00000006, 0x00000006, 0x0000000a, 0x0000000a, 0x0000000a, 0x0000000a, 0x0000000a, 0x0000000a, 0x0000000a, 0x0000000a, 0x0000000c, 0x0000000c, 0x0000000c, 0x0000000c, 0x0000000e, 0x0000000e, 0x0000000e, 0x0000000e }; }

}
