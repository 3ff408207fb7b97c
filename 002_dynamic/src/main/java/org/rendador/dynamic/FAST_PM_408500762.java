/*
 * Runs a fixed sequence of memory stores, one load, a read-modify-write and a call step against a
 * Processor, keeping register results in locals and committing them to cpu only at the end or
 * inside a fault handler. Each memory step sits in its own try block. On a ProcessorException the
 * catch block rebuilds the registers that earlier steps would have produced, writes them and an
 * advanced eip to cpu, passes the exception to handleProtectedModeException and returns. The
 * descriptor methods report the block's length, count and the parallel microcode and position
 * tables that describe the same sequence.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

public class FAST_PM_408500762 extends ProtectedModeTemplateBlock
{
    /**
     * Both the normal path and every fault path return ret, so the caller gets 12 regardless of
     * where execution stopped. Registers stay in locals until a commit point, so a fault leaves
     * cpu holding only what the matching catch block writes.
     */
    public int execute(Processor cpu)
    {
        Segment seg, seg_seg1, ss;
        int ecx, addr0, reg0, reg1, reg2, loaded, sum, value;
        // ret is fixed at 12, the same value getX86Count reports.
        int eax, ebx, edx, ebp, esp, nextEip, newEsp, newEip, ret = 12;

        // ds is read once; every step re-derives seg_seg1 from this same snapshot rather than
        // rereading cpu.ds.
        seg = cpu.ds;
        seg_seg1 = seg0_nef_LOAD_SEG_DS_ds(seg);
        ecx = cpu.ecx;
        // The target is built from ecx plus the offset 12; ecx is captured once and reused by all
        // later ecx-based addresses.
        addr0 = addr0_nef_ADDR_ECX_addr0_ecx(0, ecx);
        addr0 = addr0_nef_ADDR_IB_addr0_immediate(addr0, 12);
        reg0 = reg0_nef_LOAD0_ID_immediate(320);
        try {
            memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg_seg1, addr0, reg0);
        } catch(ProcessorException e) {
            addr0 = addr0_nef_ADDR_ECX_addr0_ecx(0, ecx);
            addr0 = addr0_nef_ADDR_IB_addr0_immediate(addr0, 12);
            // A fault on the very first store adds 0, leaving eip at the block's start and
            // committing no register.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e); return ret;
        }
        seg_seg1 = seg0_nef_LOAD_SEG_DS_ds(seg);
        // From here each address starts from addr0_nef_MEM_RESET instead of a literal 0 before ecx
        // and the offset are added.
        addr0 = addr0_nef_ADDR_ECX_addr0_ecx(addr0_nef_MEM_RESET(), ecx);
        addr0 = addr0_nef_ADDR_IB_addr0_immediate(addr0, 16);
        reg0 = reg0_nef_LOAD0_ID_immediate(-1);
        try {
            memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg_seg1, addr0, reg0);
        } catch(ProcessorException e) {
            addr0 = addr0_nef_ADDR_ECX_addr0_ecx(addr0_nef_MEM_RESET(), ecx);
            addr0 = addr0_nef_ADDR_IB_addr0_immediate(addr0, 16);
            // The eip offsets added in catch blocks grow with each later step (0, 7, 19, 21, 27,
            // 33, 47, 53), marking how far into the block the fault occurred.
            cpu.eip += 7;
            cpu.handleProtectedModeException(e); return ret;
        }
        seg_seg1 = seg0_nef_LOAD_SEG_DS_ds(seg);
        addr0 = addr0_nef_ADDR_ECX_addr0_ecx(addr0_nef_MEM_RESET(), ecx);
        reg0 = reg0_nef_LOAD0_ESI_esi(cpu.esi);
        try {
            memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg_seg1, addr0, reg0);
        } catch(ProcessorException e) {
            // Although edx is not written on the normal path until the end, this catch commits 255
            // to cpu.edx, as every later catch block also does.
            reg0 = reg0_nef_LOAD0_ID_immediate(255);
            edx = edx_nef_STORE0_EDX_reg0(reg0);
            addr0 = addr0_nef_ADDR_ECX_addr0_ecx(addr0_nef_MEM_RESET(), ecx);
            cpu.edx = edx;
            cpu.eip += 19;
            cpu.handleProtectedModeException(e); return ret;
        }
        seg_seg1 = seg0_nef_LOAD_SEG_DS_ds(seg);
        addr0 = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2228544);
        try {
            reg0 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg_seg1, addr0);
        } catch(ProcessorException e) {
            reg0 = reg0_nef_LOAD0_ID_immediate(255);
            edx = edx_nef_STORE0_EDX_reg0(reg0);
            addr0 = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2228544);
            cpu.edx = edx;
            cpu.eip += 21;
            cpu.handleProtectedModeException(e); return ret;
        }
        // The loaded value is kept separately because reg0 is reused by the next store, while
        // later catch blocks and the ebp calculation still need it.
        loaded = reg0;
        seg_seg1 = seg0_nef_LOAD_SEG_DS_ds(seg);
        addr0 = addr0_nef_ADDR_ECX_addr0_ecx(addr0_nef_MEM_RESET(), ecx);
        addr0 = addr0_nef_ADDR_IB_addr0_immediate(addr0, 4);
        reg0 = reg0_nef_LOAD0_EDI_edi(cpu.edi);
        try {
            memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg_seg1, addr0, reg0);
        } catch(ProcessorException e) {
            reg0 = reg0_nef_LOAD0_ID_immediate(255);
            edx = edx_nef_STORE0_EDX_reg0(reg0);
            // From this point on, catch blocks also commit ebp set from the loaded value, since
            // that load has already completed.
            ebp = ebp_nef_STORE0_EBP_reg0(loaded);
            addr0 = addr0_nef_ADDR_ECX_addr0_ecx(addr0_nef_MEM_RESET(), ecx);
            addr0 = addr0_nef_ADDR_IB_addr0_immediate(addr0, 4);
            cpu.ebp = ebp;
            cpu.edx = edx;
            cpu.eip += 27;
            cpu.handleProtectedModeException(e); return ret;
        }
        seg_seg1 = seg0_nef_LOAD_SEG_DS_ds(seg);
        addr0 = addr0_nef_ADDR_ECX_addr0_ecx(addr0_nef_MEM_RESET(), ecx);
        addr0 = addr0_nef_ADDR_IB_addr0_immediate(addr0, 8);
        reg0 = reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        try {
            memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg_seg1, addr0, reg0);
        } catch(ProcessorException e) {
            addr0 = addr0_nef_ADDR_ECX_addr0_ecx(addr0_nef_MEM_RESET(), ecx);
            addr0 = addr0_nef_ADDR_IB_addr0_immediate(addr0, 21);
            // eax takes reg0_nef_LOAD0_ADDR_addr0 applied to the address built from ecx and 21;
            // that address is then rebuilt with offset 8 for the failed store.
            eax = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ADDR_addr0(addr0));
            edx = edx_nef_STORE0_EDX_reg0(reg0_nef_LOAD0_ID_immediate(255));
            ebp = ebp_nef_STORE0_EBP_reg0(loaded);
            addr0 = addr0_nef_ADDR_ECX_addr0_ecx(addr0_nef_MEM_RESET(), ecx);
            addr0 = addr0_nef_ADDR_IB_addr0_immediate(addr0, 8);
            cpu.ebp = ebp;
            cpu.edx = edx;
            cpu.eax = eax;
            cpu.eip += 33;
            cpu.handleProtectedModeException(e); return ret;
        }
        seg_seg1 = seg0_nef_LOAD_SEG_DS_ds(seg);
        addr0 = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2228544);
        // ebp starts as the value loaded from 2228544, then has 664 added; for example, a loaded
        // 1000 gives sum 1664, which becomes both ebp and the value stored back.
        reg0 = reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0(loaded));
        reg1 = reg1_nef_LOAD1_ID_immediate(664);
        sum = reg0_nef_ADD_reg0_reg1(reg0, reg1);
        ebp = ebp_nef_STORE0_EBP_reg0(sum);
        value = reg0_nef_LOAD0_EBP_ebp(ebp);
        try {
            memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg_seg1, addr0, value);
        } catch(ProcessorException e) {
            addr0 = addr0_nef_ADDR_ECX_addr0_ecx(addr0_nef_MEM_RESET(), ecx);
            addr0 = addr0_nef_ADDR_IB_addr0_immediate(addr0, 21);
            eax = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ADDR_addr0(addr0));
            edx = edx_nef_STORE0_EDX_reg0(reg0_nef_LOAD0_ID_immediate(255));
            ebx = ebx_nef_STORE0_EBX_reg0(reg0_nef_LOAD0_ID_immediate(320));
            // The six flags are derived from sum, reg1 and reg2 exactly as on the normal path, so
            // a fault on the write-back still commits the flags of the addition.
            reg2 = reg2_nef_ADD_reg0(reg0);
            boolean cca = cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
            boolean pca = pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean aca = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
            boolean zca = zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sca = sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean oca = oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
            addr0 = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2228544);
            cpu.setOverflowFlag(oca);
            cpu.setSignFlag(sca);
            cpu.setZeroFlag(zca);
            cpu.setAuxiliaryCarryFlag(aca);
            cpu.setParityFlag(pca);
            cpu.setCarryFlag(cca);
            cpu.ebp = ebp;
            cpu.ebx = ebx;
            cpu.edx = edx;
            cpu.eax = eax;
            cpu.eip += 47;
            cpu.handleProtectedModeException(e); return ret;
        }
        ss = cpu.ss;
        esp = cpu.esp;
        // nextEip is computed from the current eip and 58, the block length that getX86Length
        // reports.
        nextEip = eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 58);
        try {
            // Every statement after the write stays inside the try, so newEsp and newEip are only
            // used if the write of nextEip at ss:esp succeeds.
            memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, nextEip);
            addr0 = addr0_nef_ADDR_ECX_addr0_ecx(addr0_nef_MEM_RESET(), ecx);
            addr0 = addr0_nef_ADDR_IB_addr0_immediate(addr0, 21);
            eax = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ADDR_addr0(addr0));
            edx = edx_nef_STORE0_EDX_reg0(reg0_nef_LOAD0_ID_immediate(255));
            ebx = ebx_nef_STORE0_EBX_reg0(reg0_nef_LOAD0_ID_immediate(320));
            newEsp = esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            // newEip comes from cs, nextEip and the immediate 39762; cpu.eip only takes this value
            // at the final commit.
            newEip = eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, nextEip, reg0_nef_LOAD0_ID_immediate(39762));
        } catch(ProcessorException e) {
            // This catch commits eax, ebx, edx, ebp and the flags but never writes esp, and it
            // adds 53 to eip instead of using newEip.
            addr0 = addr0_nef_ADDR_ECX_addr0_ecx(addr0_nef_MEM_RESET(), ecx);
            addr0 = addr0_nef_ADDR_IB_addr0_immediate(addr0, 21);
            eax = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ADDR_addr0(addr0));
            edx = edx_nef_STORE0_EDX_reg0(reg0_nef_LOAD0_ID_immediate(255));
            ebx = ebx_nef_STORE0_EBX_reg0(reg0_nef_LOAD0_ID_immediate(320));
            reg2 = reg2_nef_ADD_reg0(reg0);
            boolean cca = cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
            boolean pca = pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean aca = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
            boolean zca = zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sca = sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean oca = oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
            addr0 = addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oca);
            cpu.setSignFlag(sca);
            cpu.setZeroFlag(zca);
            cpu.setAuxiliaryCarryFlag(aca);
            cpu.setParityFlag(pca);
            cpu.setCarryFlag(cca);
            cpu.ebp = ebp;
            cpu.ebx = ebx;
            cpu.edx = edx;
            cpu.eax = eax;
            cpu.eip += 53;
            cpu.handleProtectedModeException(e); return ret;
        }
        // Flags are computed only after the call step succeeds, from the same sum, reg1 and reg2
        // values that the catch blocks use.
        reg2 = reg2_nef_ADD_reg0(reg0);
        boolean cca = cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
        boolean pca = pflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean aca = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
        boolean zca = zflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean sca = sflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean oca = oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
        addr0 = addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oca);
        cpu.setSignFlag(sca);
        cpu.setZeroFlag(zca);
        cpu.setAuxiliaryCarryFlag(aca);
        cpu.setParityFlag(pca);
        cpu.setCarryFlag(cca);
        // All committed state is written here in one run: flags first, then eip and esp from the
        // call step, then the general registers.
        cpu.eip = newEip;
        cpu.ebp = ebp;
        cpu.esp = newEsp;
        cpu.ebx = ebx;
        cpu.edx = edx;
        cpu.eax = eax;
        return ret;

    }

    /**
     * 58 matches the length passed when computing nextEip and the last value in getPositions.
     */
    public int getX86Length() { return 58; }

    /**
     * Matches ret in execute and the number of distinct values in getPositions.
     */
    public int getX86Count() { return 12; }

    /**
     * Returns a new 70-entry table on each call; its entries line up index by index with the 70
     * entries of getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] ret = new int[70];

        ret[0] = 255;
        ret[1] = 320;
        ret[2] = 14;
        ret[3] = 308;
        ret[4] = 3;
        ret[5] = 12;
        ret[6] = 161;
        ret[7] = 0;
        ret[8] = 255;
        ret[9] = -1;
        ret[10] = 14;
        ret[11] = 308;
        ret[12] = 3;
        ret[13] = 16;
        ret[14] = 161;
        ret[15] = 0;
        ret[16] = 255;
        ret[17] = 255;
        ret[18] = 209;
        ret[19] = 204;
        ret[20] = 14;
        ret[21] = 308;
        ret[22] = 161;
        ret[23] = 0;
        ret[24] = 14;
        ret[25] = 229;
        ret[26] = 320;
        ret[27] = 169;
        ret[28] = 257;
        ret[29] = 0;
        ret[30] = 208;
        ret[31] = 14;
        ret[32] = 308;
        ret[33] = 3;
        ret[34] = 4;
        ret[35] = 161;
        ret[36] = 0;
        ret[37] = 14;
        ret[38] = 308;
        ret[39] = 3;
        ret[40] = 21;
        ret[41] = 79;
        ret[42] = 155;
        ret[43] = 0;
        ret[44] = 199;
        ret[45] = 14;
        ret[46] = 308;
        ret[47] = 3;
        ret[48] = 8;
        ret[49] = 161;
        ret[50] = 0;
        ret[51] = 241;
        ret[52] = 168;
        ret[53] = 664;
        ret[54] = 20;
        ret[55] = 257;
        ret[56] = 202;
        ret[57] = 255;
        ret[58] = 320;
        ret[59] = 200;
        ret[60] = 241;
        ret[61] = 14;
        ret[62] = 229;
        ret[63] = 320;
        ret[64] = 161;
        ret[65] = 0;
        ret[66] = 2;
        ret[67] = 255;
        ret[68] = -25774;
        ret[69] = 472;

        return ret;
    }

    /**
     * Values never decrease and run from 7 to 58, with twelve distinct values matching
     * getX86Count. Each nonzero eip offset added in execute's catch blocks appears among them, and
     * the final value equals getX86Length.
     */
    public int[] getPositions()
    {
        int[] ret = new int[70];

        ret[0] = 7;
        ret[1] = 7;
        ret[2] = 7;
        ret[3] = 7;
        ret[4] = 7;
        ret[5] = 7;
        ret[6] = 7;
        ret[7] = 7;
        ret[8] = 14;
        ret[9] = 14;
        ret[10] = 14;
        ret[11] = 14;
        ret[12] = 14;
        ret[13] = 14;
        ret[14] = 14;
        ret[15] = 14;
        ret[16] = 19;
        ret[17] = 19;
        ret[18] = 19;
        ret[19] = 21;
        ret[20] = 21;
        ret[21] = 21;
        ret[22] = 21;
        ret[23] = 21;
        ret[24] = 27;
        ret[25] = 27;
        ret[26] = 27;
        ret[27] = 27;
        ret[28] = 27;
        ret[29] = 27;
        ret[30] = 30;
        ret[31] = 30;
        ret[32] = 30;
        ret[33] = 30;
        ret[34] = 30;
        ret[35] = 30;
        ret[36] = 30;
        ret[37] = 33;
        ret[38] = 33;
        ret[39] = 33;
        ret[40] = 33;
        ret[41] = 33;
        ret[42] = 33;
        ret[43] = 33;
        ret[44] = 36;
        ret[45] = 36;
        ret[46] = 36;
        ret[47] = 36;
        ret[48] = 36;
        ret[49] = 36;
        ret[50] = 36;
        ret[51] = 42;
        ret[52] = 42;
        ret[53] = 42;
        ret[54] = 42;
        ret[55] = 42;
        ret[56] = 42;
        ret[57] = 47;
        ret[58] = 47;
        ret[59] = 47;
        ret[60] = 53;
        ret[61] = 53;
        ret[62] = 53;
        ret[63] = 53;
        ret[64] = 53;
        ret[65] = 53;
        ret[66] = 58;
        ret[67] = 58;
        ret[68] = 58;
        ret[69] = 58;

        return ret;
    }
}
