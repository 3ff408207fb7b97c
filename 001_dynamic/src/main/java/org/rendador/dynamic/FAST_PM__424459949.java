/*
 * Runs a block of seven x86 instructions, 31 bytes long, in protected mode against a Processor. It
 * loads a dword from DS, stores the low byte of EDX to DS, then writes the next EIP through the
 * CALL helper on SS:ESP and computes a new EIP and ESP. Results stay in locals and are copied into
 * the Processor only at the end. Because of that, each of the three catch blocks can commit just
 * the registers set by instructions before the faulting one, move EIP to that instruction's byte
 * offset, and pass the ProcessorException to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__424459949
        extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Matches getX86Count; the fault paths return the same count even though fewer
        // instructions completed.
        int cycles = 7;
        Segment ds;
        // ds is kept so the later byte store uses the same DS segment read here.
        Segment s = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        // The address for the dword load is formed from a zero base and the immediate 2667424.
        int a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2667424);
        int loaded;
        try {
            loaded = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(s, a0);
        } catch (ProcessorException p) {
            // A fault on the load means the instruction starting at byte 12 failed. Only the
            // earlier register moves are committed: EAX gets 1889585, DL gets -128 (0x80) with the
            // rest of EDX kept, and EBX gets 1. EIP then advances 12 bytes to the faulting
            // instruction.
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1889585));
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(cpu.edx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-128));
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2667424);
            cpu.ebx = ebx;
            cpu.edx = edx;
            cpu.eax = eax;
            cpu.eip += 12;
            cpu.handleProtectedModeException(p);
            return cycles;
        }
        // temp carries the loaded dword forward; it becomes ECX on the store fault path and on the
        // final path.
        int temp = loaded;
        Segment s1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int a1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889565);
        // DL is derived again from the -128 immediate merged into cpu.edx, because the Processor's
        // EDX has not been updated yet at this point.
        int dl = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(cpu.edx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-128)));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(s1, a1, dl);
        } catch (ProcessorException p) {
            // A failed byte store sits at byte 18, so the loaded dword is now also committed to
            // ECX along with EAX, DL and EBX, and EIP moves 18 bytes.
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1889585));
            int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(temp);
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(cpu.edx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-128));
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889565);
            cpu.ebx = ebx;
            cpu.edx = edx;
            cpu.ecx = ecx;
            cpu.eax = eax;
            cpu.eip += 18;
            cpu.handleProtectedModeException(p);
            return cycles;
        }
        Segment ss = cpu.ss;
        int esp = cpu.esp;
        // nip is EIP plus the full 31-byte length, the address just past the block; the CALL
        // helper writes it to the stack and also uses it for the new EIP.
        int nip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 31);
        int eax;
        int ecx;
        int ebx;
        int edx;
        int newEsp;
        int newEip;
        try {
            // The stack write comes first. If it faults, newEsp and newEip are never computed, and
            // ESP in the Processor stays unchanged while EIP only advances by 26.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, nip);
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1889585));
            ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(temp);
            // EBX takes 1 and EDX is then loaded from EBX, so both end as 1; the nested assignment
            // keeps ebx for the final commit.
            edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1))));
            newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            // The new EIP comes from CS, nip and the immediate 117971, and it replaces EIP
            // outright rather than being added to it.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, nip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(117971));
        } catch (ProcessorException p) {
            // A fault during the CALL means every instruction up to byte 26 finished. EAX, ECX,
            // EDX and EBX are committed, with EDX equal to EBX, and EIP is moved to the CALL.
            int eaxOnFault = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1889585));
            int ecxOnFault = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(temp);
            int ebxOnFault;
            int edxOnFault = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxOnFault = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1))));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ebx = ebxOnFault;
            cpu.edx = edxOnFault;
            cpu.ecx = ecxOnFault;
            cpu.eax = eaxOnFault;
            cpu.eip += 26;
            cpu.handleProtectedModeException(p);
            return cycles;
        }
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // EIP and ESP are replaced only on this success path, together with the four general
        // registers.
        cpu.eip = newEip;
        cpu.esp = newEsp;
        cpu.ebx = ebx;
        cpu.edx = edx;
        cpu.ecx = ecx;
        cpu.eax = eax;
        return cycles;
    }

    /**
     * Total byte length of the x86 code this block covers; it equals the last entry in
     * getPositions.
     */
    public int getX86Length()
    {
        return 31;
    }

    /**
     * Matches the seven distinct end offsets in getPositions and the count that execute returns.
     */
    public int getX86Count()
    {
        return 7;
    }

    /**
     * Builds a new array on each call, so a caller that changes it does not affect later calls.
     */
    public int[] getMicrocodes()
    {
        int code[] = new int[27];
        code[0] = 8;
        code[1] = -128;
        code[2] = 115;
        code[3] = 255;
        code[4] = 1;
        code[5] = 200;
        code[6] = 255;
        code[7] = 1889585;
        code[8] = 155;
        code[9] = 14;
        code[10] = 229;
        code[11] = 2667424;
        code[12] = 169;
        code[13] = 205;
        code[14] = 0;
        code[15] = 110;
        code[16] = 14;
        code[17] = 229;
        code[18] = 1889565;
        code[19] = 66;
        code[20] = 0;
        code[21] = 199;
        code[22] = 209;
        code[23] = 2;
        code[24] = 255;
        code[25] = 117971;
        code[26] = 472;
        return code;
    }

    /**
     * Parallel to getMicrocodes: entry i is the byte offset reached after the instruction that
     * microcode i belongs to. For example, entries 0 to 2 map to 2 and entries 23 to 26 map to 31.
     */
    public int[] getPositions()
    {
        int code[] = new int[27];
        code[0] = 2;
        code[1] = 2;
        code[2] = 2;
        code[3] = 7;
        code[4] = 7;
        code[5] = 7;
        code[6] = 12;
        code[7] = 12;
        code[8] = 12;
        code[9] = 18;
        code[10] = 18;
        code[11] = 18;
        code[12] = 18;
        code[13] = 18;
        code[14] = 18;
        code[15] = 24;
        code[16] = 24;
        code[17] = 24;
        code[18] = 24;
        code[19] = 24;
        code[20] = 24;
        code[21] = 26;
        code[22] = 26;
        code[23] = 31;
        code[24] = 31;
        code[25] = 31;
        code[26] = 31;
        return code;
    }

    /**
     * Produces toString() followed by one "index: value" line per microcode, for example "0: 8"
     * then "1: -128".
     */
    public String getDisplayString()
    {
        StringBuilder buffer = new StringBuilder();
        buffer.append(toString());
        buffer.append('\n');
        int[] code = getMicrocodes();
        for (int i = 0; i < code.length; i++) {
            buffer.append(i);
            buffer.append(": ");
            buffer.append(code[i]);
            buffer.append('\n');
        }
        return buffer.toString();
    }

}
