/*
 * Runs a fixed straight-line block of emulated instructions against a Processor in protected mode.
 * execute reads two words and a byte from the DS segment at constant offsets, then derives new
 * EAX, EBP and ESI values. It subtracts one from the byte to get arithmetic flags and finishes
 * with a conditional EIP update. All results are held in locals and written to the cpu only at the
 * end, or in a catch block when a memory read or the EIP step throws ProcessorException. Each
 * catch commits only the state already computed, moves eip forward by a fixed amount and passes
 * the exception to handleProtectedModeException. The getters describe the same block: its byte
 * length, instruction count, and parallel microcode and position tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__65175721 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 5 on every path, the same value as getX86Count, whether the block completes or a
     * fault is handed off.
     */
    public int execute(Processor cpu)
    {
        Segment ds;
        Segment cs;
        Segment seg0;
        Segment seg1;
        Segment seg3;
        int addr0, addr1, addr3;
        int reg0, reg1, reg2, diff;
        int local0, local1, local2, local3;
        int newEax, newEbp, newEsi, newEip;
        boolean flag0, flag1, flag2, flag3, flag4, flag5;

        local3 = 5;

        ds = cpu.ds;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
        // A fault on this first read leaves every register untouched, and eip moves by zero.
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return local3;
        }
        local0 = reg0;

        // Each load reuses the DS value cached once at the start, so all three reads use the same
        // segment.
        seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr1, 2678970);
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg1, addr1);
        } catch (ProcessorException e) {
            // EBP is rebuilt here from local0 because the first read already succeeded, so its
            // result is kept when the second read faults.
            newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(local0));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678970);
            cpu.ebp = newEbp;
            cpu.eip += 7;
            cpu.handleProtectedModeException(e);
            return local3;
        }
        local1 = reg0;

        seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr3, 1889584);
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg3, addr3);
        } catch (ProcessorException e) {
            // A byte-read fault commits the three register values derived from EDI and the two
            // earlier reads, then moves eip by 16.
            newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
            newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(local0));
            newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, local1);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889584);
            cpu.esi = newEsi;
            cpu.ebp = newEbp;
            cpu.eax = newEax;
            cpu.eip += 16;
            cpu.handleProtectedModeException(e);
            return local3;
        }
        local2 = reg0;

        // The new register values are computed here but written only after the jump helper
        // succeeds, so the cpu still holds its old state until then.
        newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
        newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(local0));
        newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, local1);
        cs = cpu.cs;
        // The fall-through EIP is cpu.eip plus 25, which matches getX86Length; the jump helper may
        // replace it.
        newEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 25);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(2);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);
        // diff is the loaded byte minus the immediate 1. Only the zero flag is needed before the
        // jump, so the other flags are computed after it.
        diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(local2, reg1);
        flag4 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(diff);
        try {
            // The immediate 2 in reg0 and the zero flag go into the EIP result. This is the only
            // step after the loads that can throw.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, newEip, reg0, flag4);
        } catch (ProcessorException e) {
            newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
            newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(local0));
            newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, local1);
            flag1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(diff);
            flag2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(diff);
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(local2);
            flag3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
            flag5 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(diff);
            flag0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // Flags are set before the registers, in the same order as the success path. eip is
            // advanced by 23 instead of being set to newEip.
            cpu.setOverflowFlag(flag0);
            cpu.setSignFlag(flag5);
            cpu.setZeroFlag(flag4);
            cpu.setAuxiliaryCarryFlag(flag3);
            cpu.setParityFlag(flag2);
            cpu.setCarryFlag(flag1);
            cpu.esi = newEsi;
            cpu.ebp = newEbp;
            cpu.eax = newEax;
            cpu.eip += 23;
            cpu.handleProtectedModeException(e);
            return local3;
        }
        flag1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(diff);
        flag2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(diff);
        // reg2 is derived from the original byte, and the auxiliary-carry and overflow helpers
        // take it together with diff and the subtrahend.
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(local2);
        flag3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
        flag5 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(diff);
        flag0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(flag0);
        cpu.setSignFlag(flag5);
        cpu.setZeroFlag(flag4);
        cpu.setAuxiliaryCarryFlag(flag3);
        cpu.setParityFlag(flag2);
        cpu.setCarryFlag(flag1);
        // Only here does eip take the jump helper's result.
        cpu.eip = newEip;
        cpu.esi = newEsi;
        cpu.ebp = newEbp;
        cpu.eax = newEax;
        return local3;
    }
    
    public int getX86Length()
    {
        return 25;
    }
    
    public int getX86Count()
    {
        return 5;
    }
 
    /**
     * Returns a new array on each call, holding 28 entries, the same count as getPositions.
     */
    public int[] getMicrocodes()
    {
        int microcodes[] = {
        14, 229, 1889962, 9, 530, 257, 0, 
        14, 229, 2678970, 9, 40, 0, 208, 155, 
        14, 229, 1889584, 22, 26, 1, 16, 44, 0, 2, 8, 2, 23, 
        };
        return microcodes;
    }
    
    public int[] getPositions()
    {
        // Holds one entry per microcode word. The values never decrease and end at 25, the block
        // length.
        int microcodes[] = {
       7,7,7,7,7,7,7,
       14,14,14,14,14,14,16,16,
       23,23,23,23,23,23,23,23,23,25,25,25,25,
        };
        return microcodes;
    }
    
    public String getDisplayString()
    {
        // Lists the microcodes one per line, as index: value, beneath toString.
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] mcodes = getMicrocodes();
        for (int i=0; i<mcodes.length; i++)
            sb.append(i).append(": ").append(mcodes[i]).append('\n');
        return sb.toString();
    }
}
