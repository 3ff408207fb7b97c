/*
 * Runs a fixed run of five x86 instructions, 13 bytes long, as one straight-line block against a
 * Processor. Three DWORD loads come from the DS segment: one at ESI+24 and two at ECX+28 and
 * ECX+24. A compare of the first two loaded values follows, then a JL branch. Every intermediate
 * value is held in locals and written to the cpu only at the end. If a load or the branch throws,
 * the catch writes back the instructions already finished, moves EIP to the start of the faulting
 * instruction and hands the exception to the cpu.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1217280145 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Matches getX86Count; every exit returns it, including the fault paths.
        int tempCount = 5;
        
        Segment seg0_0;
        // Address for the first load is ESI plus displacement 24, in DS.
        seg0_0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int addr0_0;
        addr0_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0, cpu.esi);
        addr0_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_0, 24);
        
        int reg0_0;
        
        // The result stays in a local, so a fault here leaves every cpu register unchanged.
        try {
            reg0_0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_0, addr0_0);
        } catch (ProcessorException e) {{
            int addr0_TEMP;
            addr0_TEMP = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0, cpu.esi);
            addr0_TEMP = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_TEMP, 24);
            // The first instruction starts at byte 0 of the block, so EIP stays where it is and
            // nothing needs writing back.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return tempCount;
        }}

        seg0_0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        addr0_0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(addr0_0, cpu.ecx);
        addr0_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_0, 28);
        
        int reg1_0;
        
        try {
            reg1_0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_0, addr0_0);
        } catch (ProcessorException e) {{
            // The first load has finished, so its value is committed to EDX before the fault is
            // handled. EIP moves by 3, the length of that first instruction.
            cpu.edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_0);
            int addr0_TEMP;
            addr0_TEMP = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr0_TEMP = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(addr0_TEMP, cpu.ecx);
            addr0_TEMP = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_TEMP, 28);
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return tempCount;
        }}

        seg0_0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        addr0_0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(addr0_0, cpu.ecx);
        addr0_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_0, 24);
        
        int reg2_0;
        
        try {
            reg2_0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_0, addr0_0);
        } catch (ProcessorException e) {{
            // Two loads are done, so EDX and EBX are committed. 6 is the offset where the third
            // instruction starts (3+3).
            cpu.edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_0);
            cpu.ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg1_0);
            int addr0_TEMP;
            addr0_TEMP = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr0_TEMP = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(addr0_TEMP, cpu.ecx);
            addr0_TEMP = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_TEMP, 24);
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return tempCount;
        }}
        int eax_0;
        // The loaded values are staged for EAX, EDX and EBX, but they are written to the cpu only
        // after the branch succeeds.
        eax_0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg2_0);
        int edx_0;
        edx_0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_0);
        int ebx_0;
        ebx_0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg1_0);
        Segment cso;
        cso = cpu.cs;
        int eip0;
        eip0 = cpu.eip;

        // EIP is advanced past the whole 13-byte block before the branch is resolved. The jump
        // helper works from this value, and a branch that is not taken leaves it unchanged.
        eip0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip0, 13);

        reg0_0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_0);
        reg1_0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_0);
        
        int reg2_1;
        
        // Captures the original left operand before the next line overwrites reg0_0. The carry,
        // auxiliary and overflow helpers need both the original value and the difference.
        reg2_1 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_0);

        // The difference lives only in reg0_0. EDX is later restored from edx_0, not from this
        // result, so the subtraction affects flags only.
        reg0_0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_0, reg1_0);

        int reg3_0;
        
        // 2 is the displacement passed to the jump helper.
        reg3_0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(2);
        boolean oflag_0;

        // Only OF and SF are needed before the branch because JL is taken when SF differs from OF.
        // The other flags are derived after the jump succeeds, or in the catch.
        oflag_0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_0, reg1_0, reg2_1);
        boolean sflag_0;

        sflag_0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_0);
        
        try {
            eip0 = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cso, eip0, reg3_0, oflag_0, sflag_0);
        } catch (ProcessorException e) {{
            // When the branch faults, the first four instructions are complete. So EAX, EBX, EDX
            // and all six flags are committed, and EIP moves to 11 (3+3+3+2), where the jump
            // begins.
            cpu.eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg2_0);
            boolean cflag_TEMP;
            cflag_TEMP = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_1, reg1_0);
            boolean pflag_TEMP;
            pflag_TEMP = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_0);
            boolean aflag_TEMP;
            aflag_TEMP = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_0, reg1_0, reg2_1);
            boolean zflag_TEMP;
            zflag_TEMP = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_0);
            addr0_0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_0);
            cpu.setSignFlag(sflag_0);
            cpu.setZeroFlag(zflag_TEMP);
            cpu.setAuxiliaryCarryFlag(aflag_TEMP);
            cpu.setParityFlag(pflag_TEMP);
            cpu.setCarryFlag(cflag_TEMP);
            cpu.ebx = ebx_0;
            cpu.edx = edx_0;
            cpu.eip += 11;
            cpu.handleProtectedModeException(e);
            return tempCount;
        }}
        boolean cflag_0;

        // These flags are computed only once the branch has not thrown, from the same operands as
        // in the catch.
        cflag_0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_1, reg1_0);
        boolean pflag_0;

        pflag_0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_0);
        boolean aflag_0;

        aflag_0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_0, reg1_0, reg2_1);
        boolean zflag_0;

        zflag_0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_0);
        addr0_0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_0);
        cpu.setSignFlag(sflag_0);
        cpu.setZeroFlag(zflag_0);
        cpu.setAuxiliaryCarryFlag(aflag_0);
        cpu.setParityFlag(pflag_0);
        cpu.setCarryFlag(cflag_0);
        // Commits the branch result and the staged registers; this is the only normal-path write
        // to cpu state.
        cpu.eip = eip0;
        cpu.eax = eax_0;
        cpu.ebx = ebx_0;
        cpu.edx = edx_0;
        return tempCount;
    }

    /**
     * 13 = 3+3+3+2+2, the sum of the instruction sizes implied by getPositions.
     */
    public int getX86Length() {
        return 13;
    }

    public int getX86Count() {
        return 5;
    }

    /**
     * 29 entries, index-aligned with getPositions.
     */
    public int[] getMicrocodes() {
        int[] ret = new int[29];
        ret[0] = 14;
        ret[1] = 313;
        ret[2] = 3;
        ret[3] = 24;
        ret[4] = 169;
        ret[5] = 209;
        ret[6] = 0;
        ret[7] = 14;
        ret[8] = 308;
        ret[9] = 3;
        ret[10] = 28;
        ret[11] = 169;
        ret[12] = 200;
        ret[13] = 0;
        ret[14] = 14;
        ret[15] = 308;
        ret[16] = 3;
        ret[17] = 24;
        ret[18] = 169;
        ret[19] = 155;
        ret[20] = 0;
        ret[21] = 220;
        ret[22] = 222;
        ret[23] = 16;
        ret[24] = 167;
        ret[25] = 2;
        ret[26] = 8;
        ret[27] = 2;
        ret[28] = 105;
        return ret;
    }

    /**
     * Each entry is the end offset of the instruction that the same-index microcode belongs to.
     * For example, entries 21–24 map to 11, the end of the compare, and 11 is also the start
     * offset used in the jump's catch. The last value, 13, equals getX86Length.
     */
    public int[] getPositions() {
        int[] ret = new int[29];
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
        ret[14] = 9;
        ret[15] = 9;
        ret[16] = 9;
        ret[17] = 9;
        ret[18] = 9;
        ret[19] = 9;
        ret[20] = 9;
        ret[21] = 11;
        ret[22] = 11;
        ret[23] = 11;
        ret[24] = 11;
        ret[25] = 13;
        ret[26] = 13;
        ret[27] = 13;
        ret[28] = 13;
        return ret;
    }

}
