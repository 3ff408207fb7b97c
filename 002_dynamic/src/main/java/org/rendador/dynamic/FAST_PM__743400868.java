/*
 * Runs a fixed four-instruction, 20-byte protected-mode sequence on a Processor. It reads a dword
 * from DS at a constant address, sets ECX to EDI times four, and reads a second dword from DS at
 * ECX plus a constant. It then places the first dword in EAX, compares it with the second by
 * subtraction, and makes a conditional jump on the zero flag. Registers, flags and EIP are held in
 * locals and written back together at each fault point or at the end.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__743400868 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 4, the instruction count, on normal completion and on every fault path.
     */
    public int execute(final Processor p)
    {
        int u0;
        Segment u1;
        int u2;
        int u6;
        Segment u8;
        int u9;
        int u10;
        int u11;
        int u12;
        int u13;
        int u14;
        boolean u15;
        int u16;
        int u17;
        boolean u18;
        boolean u19;
        boolean u20;
        boolean u21;
        int u22;
        boolean u23;
        u1 = p.ds;
        u8 = seg0_nef_LOAD_SEG_DS_ds(u1);
        u9 = addr0_nef_MEM_RESET();
        u9 = addr0_nef_ADDR_ID_addr0_immediate(u9, 2228560);
        try {
            // If this read faults, EAX is untouched, but the catch still commits ECX computed from
            // EDI and moves EIP 7 bytes forward before the processor handles the exception.
            u0 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(u8, u9);
        }
        catch (ProcessorException e) {
            u10 = reg0_nef_LOAD0_ADDR_addr0(addr0_nef_ADDR_4EDI_addr0_edi(addr0_nef_ADDR_ID_addr0_immediate(0, 0), p.edi));
            u10 = ecx_nef_STORE0_ECX_reg0(u10);
            u9 = addr0_nef_MEM_RESET();
            u9 = addr0_nef_ADDR_ID_addr0_immediate(u9, 2228560);
            p.ecx = u10;
            p.eip += 7;
            p.handleProtectedModeException(e);
            return 4;
        }
        // ECX becomes EDI*4 through an address computation on a zero base, so no memory is read
        // and no exception can occur here.
        u10 = reg0_nef_LOAD0_ADDR_addr0(addr0_nef_ADDR_4EDI_addr0_edi(addr0_nef_ADDR_ID_addr0_immediate(0, 0), p.edi));
        u10 = ecx_nef_STORE0_ECX_reg0(u10);
        u8 = seg0_nef_LOAD_SEG_DS_ds(u1);
        u11 = addr0_nef_MEM_RESET();
        u11 = addr0_nef_ADDR_ECX_addr0_ecx(u11, u10);
        u11 = addr0_nef_ADDR_ID_addr0_immediate(u11, 2183424);
        try {
            // A fault here commits both EAX and ECX and moves EIP 12 bytes forward.
            u2 = reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(u8, u11);
        }
        catch (ProcessorException e) {
            u12 = eax_nef_STORE0_EAX_reg0(u0);
            u11 = addr0_nef_MEM_RESET();
            u11 = addr0_nef_ADDR_ECX_addr0_ecx(u11, u10);
            u11 = addr0_nef_ADDR_ID_addr0_immediate(u11, 2183424);
            p.ecx = u10;
            p.eax = u12;
            p.eip += 12;
            p.handleProtectedModeException(e);
            return 4;
        }
        u12 = eax_nef_STORE0_EAX_reg0(u0);
        u1 = p.cs;
        u16 = eip_nef_EIP_UPDATE_eip_x86length(p.eip, 20);
        u13 = reg0_nef_LOAD0_IB_immediate(80);
        u14 = reg0_nef_LOAD0_EAX_eax(u12);
        // The difference feeds only the flags and is never stored, so EAX keeps the first dword;
        // for example, equal dwords give zero and set the zero flag.
        u17 = reg0_nef_SUB_reg0_reg1(u14, u2);
        u22 = reg2_nef_SUB_reg0(u14);
        u15 = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(u17, u2, u22);
        u18 = sflag_nef_SUB_O32_FLAGS_reg0(u17);
        u19 = zflag_nef_SUB_O32_FLAGS_reg0(u17);
        u20 = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(u17, u2, u22);
        u21 = pflag_nef_SUB_O32_FLAGS_reg0(u17);
        u23 = cflag_nef_SUB_O32_FLAGS_reg2_reg1(u22, u2);
        try {
            // Uses CS, the address past all 20 bytes, the immediate 80 and the zero flag to choose
            // the next EIP.
            u6 = eip_nef_JZ_O8_cs_eip_reg0_zflag(u1, u16, u13, u19);
        }
        catch (ProcessorException e) {
            u9 = addr0_nef_MEM_RESET();
            p.setOverflowFlag(u15);
            p.setSignFlag(u18);
            p.setZeroFlag(u19);
            p.setAuxiliaryCarryFlag(u20);
            p.setParityFlag(u21);
            p.setCarryFlag(u23);
            p.ecx = u10;
            p.eax = u12;
            // Flags and registers are committed before EIP is set 18 bytes in, matching the
            // position table.
            p.eip += 18;
            p.handleProtectedModeException(e);
            return 4;
        }
        u9 = addr0_nef_MEM_RESET();
        p.setOverflowFlag(u15);
        p.setSignFlag(u18);
        p.setZeroFlag(u19);
        p.setAuxiliaryCarryFlag(u20);
        p.setParityFlag(u21);
        p.setCarryFlag(u23);
        // On normal completion, EIP is replaced by the jump result rather than advanced.
        p.eip = u6;
        p.ecx = u10;
        p.eax = u12;
        return 4;
    }
    
    public int getX86Length() {
        return 20;
    }
    
    public int getX86Count() {
        return 4;
    }
    
    /**
     * Parallel to getPositions, with 26 entries each; the same index in both arrays pairs a
     * microcode with its byte offset.
     */
    public int[] getMicrocodes() {
        return new int[] { 14, 229, 0, 334, 79, 205, 0, 14, 229, 336, 169, 155, 0, 152, 14, 308, 229, 20736, 215, 16, 167, 0, 2, 8, 80, 45 };
    }
    
    public int[] getPositions() {
        // Offsets 7, 12 and 18 equal the EIP advances on the three fault paths, and 20 is the full
        // length.
        return new int[] { 7, 7, 7, 7, 7, 7, 7, 12, 12, 12, 12, 12, 12, 18, 18, 18, 18, 18, 18, 18, 18, 18, 20, 20, 20, 20 };
    }
}
