/*
 * Runs a fixed straight-line sequence of 32-bit protected-mode instructions against a Processor as
 * one block. The sequence is four stack pushes of EBX, ECX, EDX and ESI, a word load from DS, two
 * word stores, several register loads, a self-XOR of ESI and a call. Register results stay in
 * locals and are written to cpu only at the end. Each memory access that can fault therefore sits
 * in its own try. Its handler writes back every effect of the instructions before the faulting
 * one, adds that instruction's start offset to EIP and passes the exception to
 * cpu.handleProtectedModeException. The length, count and position methods describe the same byte
 * range that execute covers.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The fault offsets execute adds to EIP (0, 1, 2, 3, 16, 24, 35, 42) are all instruction start
 * offsets implied by getPositions, so a change to either side must be matched in the other.
 */
public class FAST_PM_1978821594 extends ProtectedModeTemplateBlock
{
    /**
     * Nothing is written to cpu until a fault handler runs or the final write-back happens, so
     * every exit leaves cpu consistent with some instruction boundary.
     */
    public int execute(Processor cpu)
    {
        /* block boundary */

        Segment ss, seg0;
        // reg0 and reg1 are scratch values passed between helper calls; addr0 holds the computed
        // memory offset.
        int reg0, reg1, addr0;
        // esp follows the stack pointer through the pushes; pushEsp holds ESP after all four
        // pushes, which both the call and several fault handlers need.
        int esp, pushEsp;

        // SS is read once and reused by every push and by the call's return-address write.
        ss = cpu.ss;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        // The first push writes at this ESP value. Each later block advances esp just before its
        // own write, so after the fourth push esp still lags one push behind.
        esp = cpu.esp;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0, esp);
        } catch (ProcessorException e) {
            // Nothing has been committed yet, so the fault is reported at offset 0 with ESP
            // unchanged.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 13;
        }

        /* block boundary */

        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0, esp);
        } catch (ProcessorException e) {
            // Commit the ESP reached by the pushes before this one, so the stack is reported as it
            // stood when this push, which starts at offset 1, faulted.
            cpu.esp = esp;
            cpu.eip += 1;
            cpu.handleProtectedModeException(e);
            return 13;
        }

        /* block boundary */

        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0, esp);
        } catch (ProcessorException e) {
            // Same recovery as the previous push, with this push starting at offset 2.
            cpu.esp = esp;
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return 13;
        }

        /* block boundary */

        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0, esp);
        } catch (ProcessorException e) {
            // Same recovery again, at offset 3.
            cpu.esp = esp;
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return 13;
        }

        /* block boundary */

        Segment ds;
        int eax, ebx, ecx, edx, esi;

        ds = cpu.ds;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The offset comes from the immediate 2027736 with a first argument of 0; later blocks
        // pass addr0_nef_MEM_RESET() there instead.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2027736);
        try {
            // The loaded word is kept in reg1 because the next block merges it into EAX before
            // storing it.
            reg1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            // A fault here must still show the results of earlier instructions, which the fast
            // path only computes later: ECX=768, EDX=the old EAX, EBX=1020 and ESP after four
            // pushes. They are rebuilt and committed before reporting at offset 16.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(768);
            ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
            edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1020);
            ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0);
            // The fourth push wrote at esp without advancing it, so one more advance gives ESP
            // after all four pushes.
            pushEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2027736);
            cpu.esp = pushEsp;
            cpu.ebx = ebx;
            cpu.edx = edx;
            cpu.ecx = ecx;
            cpu.eip += 16;
            cpu.handleProtectedModeException(e);
            return 13;
        }

        /* block boundary */

        ds = cpu.ds;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2027912);
        // Combines cpu.eax with the loaded word in reg1. The fast path uses this only for the
        // store, because the call block later sets EAX to 2027780. The handler below does commit
        // it as EAX.
        reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, reg1);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(reg0);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException e) {
            // The merged EAX, the self-XOR of ESI and the flags that XOR produces all come before
            // offset 24, so they are committed along with the earlier registers.
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, reg1);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(768);
            ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
            edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1020);
            ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0);
            pushEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(cpu.esi);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
            esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0);
            // The carry and overflow helpers take no argument. Parity, zero and sign are derived
            // from reg0, the XOR result.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2027912);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esi = esi;
            cpu.esp = pushEsp;
            cpu.ebx = ebx;
            cpu.edx = edx;
            cpu.ecx = ecx;
            cpu.eax = eax;
            cpu.eip += 24;
            cpu.handleProtectedModeException(e);
            return 13;
        }

        /* block boundary */

        ds = cpu.ds;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2027910);
        // On the fast path EBX gets 1020 here, before the store, so both the handler below and the
        // final write-back reuse this ebx instead of recomputing it.
        reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1020);
        ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg1);
        // The value read back from ebx through the BX helper is what the word store writes to
        // offset 2027910.
        reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0, addr0, reg1);
        } catch (ProcessorException e) {
            // At offset 35 EAX already holds the immediate 2027780 rather than the merged value,
            // so this handler commits 2027780.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2027780);
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(768);
            ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
            edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
            pushEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(cpu.esi);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
            esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2027910);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esi = esi;
            cpu.esp = pushEsp;
            cpu.ebx = ebx;
            cpu.edx = edx;
            cpu.ecx = ecx;
            cpu.eax = eax;
            // Offset 35 is where this store begins.
            cpu.eip += 35;
            cpu.handleProtectedModeException(e);
            return 13;
        }

        /* block boundary */

        int nextEip, eip;

        // The call writes its return address relative to this ESP, and the handler restores ESP to
        // it if that write fails.
        pushEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
        // The return address is the untouched cpu.eip plus 47, the whole block length and the same
        // value getX86Length returns.
        nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 47);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, pushEsp, nextEip);
            // The deferred register results are computed inside the try, after the return-address
            // write, so the catch must compute them again.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2027780);
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(768);
            ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
            edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
            // ESP after the call's own push; only the fast path commits this value.
            esp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, pushEsp);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(cpu.esi);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
            esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0);
            // The target is derived from cpu.cs, nextEip and the immediate 152715. Using reg1 here
            // keeps reg0 holding the XOR result that the final flag helpers read.
            reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(152715);
            eip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, nextEip, reg1);
        } catch (ProcessorException e) {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2027780);
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(768);
            ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
            edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(cpu.esi);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
            esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esi = esi;
            // ESP goes back to pushEsp, not the post-call value, because the call's push did not
            // complete. Offset 42 is where the call starts.
            cpu.esp = pushEsp;
            cpu.ebx = ebx;
            cpu.edx = edx;
            cpu.ecx = ecx;
            cpu.eax = eax;
            cpu.eip += 42;
            cpu.handleProtectedModeException(e);
            return 13;
        }

        /* block boundary */

        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // EIP is assigned outright, not advanced, because the call target replaces it. The other
        // registers receive their deferred values here.
        cpu.eip = eip;
        cpu.esi = esi;
        cpu.esp = esp;
        cpu.ebx = ebx;
        cpu.edx = edx;
        cpu.ecx = ecx;
        cpu.eax = eax;
        // Every exit of execute returns 13, the same value getX86Count reports.
        return 13;
    }

    /**
     * Total bytes covered; this is also the largest value in getPositions and the amount added to
     * EIP for the return address.
     */
    public int getX86Length() { return 47; }
    /**
     * Equals the number of distinct values in getPositions: 1, 2, 3, 4, 6, 11, 16, 22, 24, 30, 35,
     * 42, 47.
     */
    public int getX86Count() { return 13; }
    public int[] getMicrocodes()
    {
        // 46 entries, the same length as the array getPositions returns.
        int[] ilist = new int[46];
        ilist[0] = 199;
        ilist[1] = 514;
        ilist[2] = 203;
        ilist[3] = 514;
        ilist[4] = 220;
        ilist[5] = 514;
        ilist[6] = 204;
        ilist[7] = 514;
        ilist[8] = 152;
        ilist[9] = 209;
        ilist[10] = 255;
        ilist[11] = 1020;
        ilist[12] = 200;
        ilist[13] = 255;
        ilist[14] = 768;
        ilist[15] = 205;
        ilist[16] = 14;
        ilist[17] = 229;
        ilist[18] = -3880;
        ilist[19] = 9;
        ilist[20] = 12;
        ilist[21] = 0;
        ilist[22] = 204;
        ilist[23] = 272;
        ilist[24] = 41;
        ilist[25] = 207;
        ilist[26] = 191;
        ilist[27] = 6;
        ilist[28] = 14;
        ilist[29] = 229;
        ilist[30] = -3704;
        ilist[31] = 21;
        ilist[32] = 0;
        ilist[33] = 255;
        ilist[34] = -3836;
        ilist[35] = 155;
        ilist[36] = 25;
        ilist[37] = 14;
        ilist[38] = 229;
        ilist[39] = -3706;
        ilist[40] = 21;
        ilist[41] = 0;
        ilist[42] = 2;
        ilist[43] = 255;
        ilist[44] = 21643;
        ilist[45] = 472;
        return ilist;
    }
    public int[] getPositions()
    {
        // The values never decrease, and each run of equal values ends at one instruction's end
        // offset. The preceding run's value gives that instruction's start. For example, the run
        // of 42s follows 35, the offset the BX store's fault handler adds to EIP.
        int[] ilist = new int[46];
        ilist[0] = 1;
        ilist[1] = 1;
        ilist[2] = 2;
        ilist[3] = 2;
        ilist[4] = 3;
        ilist[5] = 3;
        ilist[6] = 4;
        ilist[7] = 4;
        ilist[8] = 6;
        ilist[9] = 6;
        ilist[10] = 11;
        ilist[11] = 11;
        ilist[12] = 11;
        ilist[13] = 16;
        ilist[14] = 16;
        ilist[15] = 16;
        ilist[16] = 22;
        ilist[17] = 22;
        ilist[18] = 22;
        ilist[19] = 22;
        ilist[20] = 22;
        ilist[21] = 22;
        ilist[22] = 24;
        ilist[23] = 24;
        ilist[24] = 24;
        ilist[25] = 24;
        ilist[26] = 24;
        ilist[27] = 30;
        ilist[28] = 30;
        ilist[29] = 30;
        ilist[30] = 30;
        ilist[31] = 30;
        ilist[32] = 30;
        ilist[33] = 35;
        ilist[34] = 35;
        ilist[35] = 35;
        ilist[36] = 42;
        ilist[37] = 42;
        ilist[38] = 42;
        ilist[39] = 42;
        ilist[40] = 42;
        ilist[41] = 42;
        ilist[42] = 47;
        ilist[43] = 47;
        ilist[44] = 47;
        ilist[45] = 47;
        return ilist;
    }
}
