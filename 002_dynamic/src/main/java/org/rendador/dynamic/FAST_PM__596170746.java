/*
 * Runs a fixed sequence of twelve x86 instructions against a Processor in protected mode: it
 * pushes ebx, ecx, edx, esi and edi, loads dwords from fixed ds offsets into ecx, esi and edi,
 * copies eax into edx, loads a byte from ds:[eax] into AH, compares AH with -1 and ends in a
 * conditional jump. execute keeps every new register value in locals and writes them to cpu only
 * at the end. Each step that can throw therefore has its own handler, which commits only the work
 * of the instructions already finished, sets eip to the start of the faulting one and passes the
 * exception to the processor. The other four methods describe the same block: 36 bytes, 12
 * instructions, and 44 microcodes, each tagged with the byte offset where its instruction ends.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__596170746 extends ProtectedModeTemplateBlock {
    /**
     * Returns 12, the instruction count, on every path, including the ones where an exception was
     * handed to cpu; register results stay in locals until the final commit so that a fault leaves
     * cpu showing only completed instructions.
     */
    public int execute(Processor cpu) {
        Segment ss;
        Segment ds;
        Segment seg0;
        Segment seg1;
        Segment seg2;
        Segment seg3;
        Segment seg4;
        int esp;
        int esp1;
        int esp2;
        int esp3;
        int esp4;
        int addr0;
        int addr1;
        int addr2;
        int addr3;
        int addr4;
        int addr5;
        int addr6;
        int addr7;
        int addr8;
        int reg0;
        int reg1;
        int reg2;
        int reg3;
        int reg4;
        int reg5;
        int reg6;
        int reg8;
        int reg9;
        int eax;

        ss = cpu.ss;
        reg0 = reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        // addr0 keeps the original esp as the first push's address; each later stack pointer is
        // derived from the one before, and the value after all five pushes (esp5) is only computed
        // where it is committed.
        addr0 = esp = cpu.esp;
        try {
            memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0, addr0);
        } catch (ProcessorException _EXCEPTION) {
            // Nothing has completed yet, so eip moves by 0 and cpu.esp is left as it was.
            cpu.eip += 0;
            cpu.handleProtectedModeException(_EXCEPTION);
            return 12;
        }
        reg1 = reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        addr1 = esp1 = esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
        try {
            memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg1, addr1);
        } catch (ProcessorException _EXCEPTION) {
            // Only the first push finished, so esp is committed as it stood after it, and eip
            // moves one byte to the second push, matching the one-byte pushes ending at offsets 1
            // to 5 in getPositions.
            cpu.esp = esp1;
            cpu.eip += 1;
            cpu.handleProtectedModeException(_EXCEPTION);
            return 12;
        }
        reg2 = reg0_nef_LOAD0_EDX_edx(cpu.edx);
        addr2 = esp2 = esp_nef_PUSH_O32_A32_ss_esp(ss, esp1);
        try {
            memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg2, addr2);
        } catch (ProcessorException _EXCEPTION) {
            cpu.esp = esp2;
            cpu.eip += 2;
            cpu.handleProtectedModeException(_EXCEPTION);
            return 12;
        }
        reg3 = reg0_nef_LOAD0_ESI_esi(cpu.esi);
        addr3 = esp3 = esp_nef_PUSH_O32_A32_ss_esp(ss, esp2);
        try {
            memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg3, addr3);
        } catch (ProcessorException _EXCEPTION) {
            cpu.esp = esp3;
            cpu.eip += 3;
            cpu.handleProtectedModeException(_EXCEPTION);
            return 12;
        }
        reg4 = reg0_nef_LOAD0_EDI_edi(cpu.edi);
        addr4 = esp4 = esp_nef_PUSH_O32_A32_ss_esp(ss, esp3);
        try {
            memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg4, addr4);
        } catch (ProcessorException _EXCEPTION) {
            cpu.esp = esp4;
            cpu.eip += 4;
            cpu.handleProtectedModeException(_EXCEPTION);
            return 12;
        }
        seg0 = seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        addr5 = addr0_nef_ADDR_ID_addr0_immediate(0, 2065144);
        try {
            reg5 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr5);
        } catch (ProcessorException _EXCEPTION) {
            // All five pushes finished, so esp5 (one push beyond esp4) is committed and eip lands
            // at offset 5, the load that faulted.
            int esp5 = esp_nef_PUSH_O32_A32_ss_esp(ss, esp4);
            addr0_nef_ADDR_ID_addr0_immediate(0, 2065144);
            cpu.esp = esp5;
            cpu.eip += 5;
            cpu.handleProtectedModeException(_EXCEPTION);
            return 12;
        }
        seg1 = seg0_nef_LOAD_SEG_DS_ds(ds);
        addr6 = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2065140);
        try {
            reg6 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr6);
        } catch (ProcessorException _EXCEPTION) {
            // The first dword load completed, so ecx takes its value; eip += 11 lands on the
            // second load, which starts where the first one's positions end.
            int ecx0 = ecx_nef_STORE0_ECX_reg0(reg5);
            int esp5 = esp_nef_PUSH_O32_A32_ss_esp(ss, esp4);
            addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2065140);
            cpu.esp = esp5;
            cpu.ecx = ecx0;
            cpu.eip += 11;
            cpu.handleProtectedModeException(_EXCEPTION);
            return 12;
        }
        seg2 = seg0_nef_LOAD_SEG_DS_ds(ds);
        // The byte address is eax itself; eax is read once here and reused later for both the edx
        // copy and the AH merge.
        addr7 = addr0_nef_ADDR_EAX_addr0_eax(addr0_nef_MEM_RESET(), eax = cpu.eax);
        try {
            reg8 = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg2, addr7);
        } catch (ProcessorException _EXCEPTION) {
            int ecx0 = ecx_nef_STORE0_ECX_reg0(reg5);
            // edx receives eax's old value because that copy (bytes 17 to 19) finished before this
            // byte load at offset 19.
            int edx0 = edx_nef_STORE0_EDX_reg0(reg0_nef_LOAD0_EAX_eax(eax));
            int esp5 = esp_nef_PUSH_O32_A32_ss_esp(ss, esp4);
            int esi0 = esi_nef_STORE0_ESI_reg0(reg6);
            addr0_nef_ADDR_EAX_addr0_eax(addr0_nef_MEM_RESET(), eax);
            cpu.esi = esi0;
            cpu.esp = esp5;
            cpu.edx = edx0;
            cpu.ecx = ecx0;
            cpu.eip += 19;
            cpu.handleProtectedModeException(_EXCEPTION);
            return 12;
        }
        seg3 = seg0_nef_LOAD_SEG_DS_ds(ds);
        addr8 = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2065148);
        try {
            reg9 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg3, addr8);
        } catch (ProcessorException _EXCEPTION) {
            // The byte load succeeded, so eax is committed with AH already replaced, and eip
            // points at offset 21, the dword load into edi.
            int eax0 = eax_nef_STORE0_AH_eax_reg0(eax, reg8);
            int ecx0 = ecx_nef_STORE0_ECX_reg0(reg5);
            int edx0 = edx_nef_STORE0_EDX_reg0(reg0_nef_LOAD0_EAX_eax(eax));
            int esp5 = esp_nef_PUSH_O32_A32_ss_esp(ss, esp4);
            int esi0 = esi_nef_STORE0_ESI_reg0(reg6);
            addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2065148);
            cpu.esi = esi0;
            cpu.esp = esp5;
            cpu.edx = edx0;
            cpu.ecx = ecx0;
            cpu.eax = eax0;
            cpu.eip += 21;
            cpu.handleProtectedModeException(_EXCEPTION);
            return 12;
        }
        // Every load is done, so the final register values are built here: eax0 keeps eax's other
        // bits with AH replaced by reg8, and edi takes the last dword.
        int eax0 = eax_nef_STORE0_AH_eax_reg0(eax, reg8);
        int ecx0 = ecx_nef_STORE0_ECX_reg0(reg5);
        int edx0 = edx_nef_STORE0_EDX_reg0(reg0_nef_LOAD0_EAX_eax(eax));
        int esp5 = esp_nef_PUSH_O32_A32_ss_esp(ss, esp4);
        int esi0 = esi_nef_STORE0_ESI_reg0(reg6);
        int edi0 = edi_nef_STORE0_EDI_reg0(reg9);
        seg4 = cpu.cs;
        // eip0 is eip advanced past all 36 bytes; the jump receives it together with the immediate
        // 173 and the zero flag and returns the next eip.
        int eip0 = eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 36);
        int reg10 = reg0_nef_LOAD0_ID_immediate(173);
        int reg11 = reg0_nef_LOAD0_AH_eax(eax0);
        int reg12 = reg1_nef_LOAD1_IB_immediate(-1);
        // AH minus the byte immediate -1, with flags taken from the 8-bit result; for example, AH
        // = 0xFF gives 255 - (-1) = 256, whose low byte is 0, so zf is set.
        int reg13 = reg0_nef_SUB_reg0_reg1(reg11, reg12);
        boolean zf = zflag_nef_SUB_O8_FLAGS_reg0(reg13);
        int eip1;
        try {
            eip1 = eip_nef_JZ_O32_cs_eip_reg0_zflag(seg4, eip0, reg10, zf);
        } catch (ProcessorException _EXCEPTION) {
            int ecx1 = ecx_nef_STORE0_ECX_reg0(reg5);
            int edx1 = edx_nef_STORE0_EDX_reg0(reg0_nef_LOAD0_EAX_eax(eax));
            int esp6 = esp_nef_PUSH_O32_A32_ss_esp(ss, esp4);
            int esi1 = esi_nef_STORE0_ESI_reg0(reg6);
            int edi1 = edi_nef_STORE0_EDI_reg0(reg9);
            boolean cf = cflag_nef_SUB_O8_FLAGS_reg0(reg13);
            boolean pf = pflag_nef_SUB_O8_FLAGS_reg0(reg13);
            int reg14 = reg2_nef_SUB_reg0(reg11);
            boolean af = aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg13, reg12, reg14);
            boolean sf = sflag_nef_SUB_O8_FLAGS_reg0(reg13);
            boolean of = oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg13, reg12, reg14);
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.edi = edi1;
            cpu.esi = esi1;
            cpu.esp = esp6;
            cpu.edx = edx1;
            cpu.ecx = ecx1;
            cpu.eax = eax0;
            cpu.eip += 30;
            cpu.handleProtectedModeException(_EXCEPTION);
            return 12;
        }
        // Only zf feeds the branch, so the other flags are computed after it, but all six are
        // still written so that cpu reflects the compare.
        boolean cf = cflag_nef_SUB_O8_FLAGS_reg0(reg13);
        boolean pf = pflag_nef_SUB_O8_FLAGS_reg0(reg13);
        int reg14 = reg2_nef_SUB_reg0(reg11);
        boolean af = aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg13, reg12, reg14);
        boolean sf = sflag_nef_SUB_O8_FLAGS_reg0(reg13);
        boolean of = oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg13, reg12, reg14);
        addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(of);
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(zf);
        cpu.setAuxiliaryCarryFlag(af);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);
        // eip is replaced, not incremented, because eip1 already includes the 36-byte advance and
        // any jump displacement.
        cpu.eip = eip1;
        cpu.edi = edi0;
        cpu.esi = esi0;
        cpu.esp = esp5;
        cpu.edx = edx0;
        cpu.ecx = ecx0;
        cpu.eax = eax0;
        return 12;
    }

    /**
     * Equals the last entry of getPositions and the advance given to eip0 in execute.
     */
    public int getX86Length() {
        return 36;
    }

    /**
     * Matches the value execute returns on every path.
     */
    public int getX86Count() {
        return 12;
    }

    /**
     * Forty-four microcode words in execution order, parallel index by index to getPositions; this
     * class does not interpret their values.
     */
    public int[] getMicrocodes() {
        int[] mcodes = new int[44];
        mcodes[0] = 0xc7;
        mcodes[1] = 0x202;
        mcodes[2] = 0xcb;
        mcodes[3] = 0x202;
        mcodes[4] = 0xdc;
        mcodes[5] = 0x202;
        mcodes[6] = 0xcc;
        mcodes[7] = 0x202;
        mcodes[8] = 0xd0;
        mcodes[9] = 0x202;
        mcodes[10] = 0xe;
        mcodes[11] = 0xe5;
        mcodes[12] = 0xffff82f8;
        mcodes[13] = 0xa9;
        mcodes[14] = 0xcd;
        mcodes[15] = 0x0;
        mcodes[16] = 0xe;
        mcodes[17] = 0xe5;
        mcodes[18] = 0xffff82f4;
        mcodes[19] = 0xa9;
        mcodes[20] = 0xcf;
        mcodes[21] = 0x0;
        mcodes[22] = 0x98;
        mcodes[23] = 0xd1;
        mcodes[24] = 0xe;
        mcodes[25] = 0x133;
        mcodes[26] = 0x16;
        mcodes[27] = 0x3c;
        mcodes[28] = 0x0;
        mcodes[29] = 0xe;
        mcodes[30] = 0xe5;
        mcodes[31] = 0xffff82fc;
        mcodes[32] = 0xa9;
        mcodes[33] = 0xce;
        mcodes[34] = 0x0;
        mcodes[35] = 0x2e;
        mcodes[36] = 0x1a;
        mcodes[37] = 0xffffffff;
        mcodes[38] = 0x10;
        mcodes[39] = 0x2c;
        mcodes[40] = 0x2;
        mcodes[41] = 0xff;
        mcodes[42] = 0xad;
        mcodes[43] = 0x1a1;
        return mcodes;
    }

    /**
     * For each microcode index, the byte offset just past its instruction: indices 0 to 9 form
     * pairs for the five one-byte pushes (offsets 1 to 5), six entries each end at 11, 17 and 27
     * for the dword loads, two end at 19 for the edx copy, five at 21 for the byte load, five at
     * 30 for the compare and four at 36 for the jump.
     */
    public int[] getPositions() {
        int[] pos = new int[44];
        pos[0] = 1;
        pos[1] = 1;
        pos[2] = 2;
        pos[3] = 2;
        pos[4] = 3;
        pos[5] = 3;
        pos[6] = 4;
        pos[7] = 4;
        pos[8] = 5;
        pos[9] = 5;
        pos[10] = 11;
        pos[11] = 11;
        pos[12] = 11;
        pos[13] = 11;
        pos[14] = 11;
        pos[15] = 11;
        pos[16] = 17;
        pos[17] = 17;
        pos[18] = 17;
        pos[19] = 17;
        pos[20] = 17;
        pos[21] = 17;
        pos[22] = 19;
        pos[23] = 19;
        pos[24] = 21;
        pos[25] = 21;
        pos[26] = 21;
        pos[27] = 21;
        pos[28] = 21;
        pos[29] = 27;
        pos[30] = 27;
        pos[31] = 27;
        pos[32] = 27;
        pos[33] = 27;
        pos[34] = 27;
        pos[35] = 30;
        pos[36] = 30;
        pos[37] = 30;
        pos[38] = 30;
        pos[39] = 30;
        pos[40] = 36;
        pos[41] = 36;
        pos[42] = 36;
        pos[43] = 36;
        return pos;
    }
}
