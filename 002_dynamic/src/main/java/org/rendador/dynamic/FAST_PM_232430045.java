/*
 * Runs a fixed sequence of six protected-mode x86 instructions, 16 bytes long, as one
 * straight-line block over a Processor. getX86Length, getX86Count, getMicrocodes and getPositions
 * describe the block to the ProtectedModeTemplateBlock base, and execute does the work. In
 * execute, four DWORD loads through DS chain their results into eax, edx, ebx and ecx. Then ebx
 * minus ecx sets the flags, and a conditional jump picks the next eip. Register results live in
 * locals and reach the processor only at the end or in the catch block of the step that faulted,
 * so a fault leaves earlier instructions committed and later ones untouched.
 */
package org.rendador.dynamic;

import org.rendador.emulator.processor.Processor;

public class FAST_PM_232430045 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock
{
    /**
     * Byte length of the instruction sequence. execute adds the same 16 to eip to get the
     * fall-through address, so the two values must change together.
     */
    public int getX86Length()
    {
        return 16;
    }

    /**
     * Instruction count. Every exit from execute returns this same 6, whether the block finished
     * or faulted.
     */
    public int getX86Count()
    {
        return 6;
    }

    /**
     * Microcode table of 36 entries, paired index for index with getPositions. Each index is
     * filled exactly once but out of order, so what matters is the value at each index, not the
     * order of assignment.
     */
    public int[] getMicrocodes()
    {
        int[] t = new int[36];
        t[2] = 3;
        t[3] = 46;
        t[4] = 169;
        t[5] = 155;
        t[1] = 309;
        t[0] = 14;
        t[10] = 50;
        t[9] = 3;
        t[8] = 309;
        t[7] = 14;
        t[11] = 169;
        t[6] = 0;
        t[14] = 14;
        t[12] = 209;
        t[29] = 219;
        t[28] = 199;
        t[21] = 14;
        t[13] = 0;
        t[20] = 0;
        t[22] = 309;
        t[18] = 169;
        t[19] = 200;
        t[15] = 307;
        t[16] = 3;
        t[17] = 4;
        t[23] = 3;
        t[24] = 4;
        t[25] = 169;
        t[26] = 205;
        t[27] = 0;
        t[33] = 8;
        t[34] = 8;
        t[31] = 167;
        t[32] = 2;
        t[30] = 16;
        t[35] = 149;
        return t;
    }

    /**
     * Indices 0-6 map to 3, 7-13 to 6, 14-20 to 9, 21-27 to 12, 28-31 to 14 and 32-35 to 16. That
     * gives six distinct values for getX86Count, and the last equals getX86Length. The eip offsets
     * added in execute's catch blocks (0, 3, 6, 9, 14) are 0 or one of these values.
     */
    public int[] getPositions()
    {
        int[] t = new int[36];
        t[2] = 3;
        t[3] = 3;
        t[4] = 3;
        t[5] = 3;
        t[1] = 3;
        t[0] = 3;
        t[10] = 6;
        t[9] = 6;
        t[8] = 6;
        t[7] = 6;
        t[11] = 6;
        t[6] = 3;
        t[14] = 9;
        t[12] = 6;
        t[29] = 14;
        t[28] = 14;
        t[21] = 12;
        t[13] = 6;
        t[20] = 9;
        t[22] = 12;
        t[18] = 9;
        t[19] = 9;
        t[15] = 9;
        t[16] = 9;
        t[17] = 9;
        t[23] = 12;
        t[24] = 12;
        t[25] = 12;
        t[26] = 12;
        t[27] = 12;
        t[33] = 16;
        t[34] = 16;
        t[31] = 14;
        t[32] = 16;
        t[30] = 14;
        t[35] = 16;
        return t;
    }

    /**
     * Every path returns 6. Each catch block writes back only the registers already finished and
     * adds the start offset of the faulting step to eip. It then hands the exception to
     * handleProtectedModeException, so the handler sees state as it stood when that step began.
     */
    public int execute(Processor processor)
    {
        org.rendador.emulator.processor.Segment seg0;
        // DS is read once and reused for all four loads; nothing in the block writes it.
        seg0 = processor.ds;
        org.rendador.emulator.processor.Segment seg0_nef_LOAD_SEG_DS_ds_rv;
        seg0_nef_LOAD_SEG_DS_ds_rv = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0));
        int edx;
        edx = processor.edx;
        int addr0_nef_ADDR_EDX_addr0_edx_rv;
        // The first address is edx + 46, built on a base of 0 rather than on MEM_RESET. For
        // example, edx = 0x1000 gives 0x102E.
        addr0_nef_ADDR_EDX_addr0_edx_rv = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, edx));
        int addr0_nef_ADDR_IB_addr0_immediate_rv;
        addr0_nef_ADDR_IB_addr0_immediate_rv = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EDX_addr0_edx_rv, 46));
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_rv;
        // At the first load nothing has been committed, so its catch leaves every register as
        // found.
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_rv =
                (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_nef_LOAD_SEG_DS_ds_rv, addr0_nef_ADDR_IB_addr0_immediate_rv));
        } catch (org.rendador.emulator.processor.ProcessorException pe) {
            addr0_nef_ADDR_EDX_addr0_edx_rv = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, edx));
            addr0_nef_ADDR_IB_addr0_immediate_rv = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EDX_addr0_edx_rv, 46));
            // Adding 0 leaves eip at the start of the block, which is where the faulting first
            // instruction begins.
            processor.eip += 0;
            processor.handleProtectedModeException(pe);
            return 6;
        }
        int reg0;
        reg0 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_rv;
        org.rendador.emulator.processor.Segment seg0_nef_LOAD_SEG_DS_ds_rv0;
        seg0_nef_LOAD_SEG_DS_ds_rv0 = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0));
        int addr0;
        // The address base is reset before each later address is built, so no offset from the
        // previous load carries over.
        addr0 = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET());
        addr0_nef_ADDR_EDX_addr0_edx_rv = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(addr0, edx));
        // The second load reads ds:[edx + 50] using the original edx, because the new edx does not
        // take effect until this load has finished.
        addr0_nef_ADDR_IB_addr0_immediate_rv = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EDX_addr0_edx_rv, 50));
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_rv0;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_rv0 =
                (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_nef_LOAD_SEG_DS_ds_rv0, addr0_nef_ADDR_IB_addr0_immediate_rv));
        } catch (org.rendador.emulator.processor.ProcessorException pe) {
            // The first load succeeded, so only eax is committed before eip moves 3 bytes to the
            // second step.
            int eax_nef_STORE0_EAX_reg0_rv0;
            eax_nef_STORE0_EAX_reg0_rv0 = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0));
            addr0 = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET());
            addr0_nef_ADDR_EDX_addr0_edx_rv = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(addr0, edx));
            addr0_nef_ADDR_IB_addr0_immediate_rv = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EDX_addr0_edx_rv, 50));
            processor.eax = eax_nef_STORE0_EAX_reg0_rv0;
            processor.eip += 3;
            processor.handleProtectedModeException(pe);
            return 6;
        }
        int reg1;
        reg1 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_rv0;
        org.rendador.emulator.processor.Segment seg0_nef_LOAD_SEG_DS_ds_rv00;
        seg0_nef_LOAD_SEG_DS_ds_rv00 = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0));
        addr0 = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET());
        int eax_nef_STORE0_EAX_reg0_rv;
        // eax takes the first loaded value, and the third address is built from it as ds:[eax +
        // 4]. For example, reg0 = 0x2000 reads from 0x2004.
        eax_nef_STORE0_EAX_reg0_rv = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0));
        int addr0_nef_ADDR_EAX_addr0_eax_rv;
        addr0_nef_ADDR_EAX_addr0_eax_rv = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(addr0, eax_nef_STORE0_EAX_reg0_rv));
        addr0_nef_ADDR_IB_addr0_immediate_rv = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EAX_addr0_eax_rv, 4));
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_rv00;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_rv00 =
                (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_nef_LOAD_SEG_DS_ds_rv00, addr0_nef_ADDR_IB_addr0_immediate_rv));
        } catch (org.rendador.emulator.processor.ProcessorException pe) {
            // eax and edx are both finished here, so the catch commits them and advances eip by 6.
            int edx_nef_STORE0_EDX_reg0_rv0;
            edx_nef_STORE0_EDX_reg0_rv0 = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg1));
            addr0 = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET());
            addr0_nef_ADDR_EAX_addr0_eax_rv = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(addr0, eax_nef_STORE0_EAX_reg0_rv));
            addr0_nef_ADDR_IB_addr0_immediate_rv = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EAX_addr0_eax_rv, 4));
            processor.edx = edx_nef_STORE0_EDX_reg0_rv0;
            processor.eax = eax_nef_STORE0_EAX_reg0_rv;
            processor.eip += 6;
            processor.handleProtectedModeException(pe);
            return 6;
        }
        int reg2;
        reg2 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_rv00;
        org.rendador.emulator.processor.Segment seg0_nef_LOAD_SEG_DS_ds_rv000;
        seg0_nef_LOAD_SEG_DS_ds_rv000 = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0));
        addr0 = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET());
        int edx_nef_STORE0_EDX_reg0_rv;
        // edx takes the second loaded value, and the fourth load reads ds:[new edx + 4]. This load
        // therefore depends on the second load, not on the edx the block started with.
        edx_nef_STORE0_EDX_reg0_rv = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg1));
        addr0_nef_ADDR_EDX_addr0_edx_rv = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(addr0, edx_nef_STORE0_EDX_reg0_rv));
        addr0_nef_ADDR_IB_addr0_immediate_rv = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EDX_addr0_edx_rv, 4));
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_rv000;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_rv000 =
                (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_nef_LOAD_SEG_DS_ds_rv000, addr0_nef_ADDR_IB_addr0_immediate_rv));
        } catch (org.rendador.emulator.processor.ProcessorException pe) {
            // The third load has finished, so ebx joins eax and edx in the write-back and eip
            // moves 9 bytes.
            int ebx_nef_STORE0_EBX_reg0_rv0;
            ebx_nef_STORE0_EBX_reg0_rv0 = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg2));
            addr0 = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET());
            addr0_nef_ADDR_EDX_addr0_edx_rv = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(addr0, edx_nef_STORE0_EDX_reg0_rv));
            addr0_nef_ADDR_IB_addr0_immediate_rv = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EDX_addr0_edx_rv, 4));
            processor.ebx = ebx_nef_STORE0_EBX_reg0_rv0;
            processor.edx = edx_nef_STORE0_EDX_reg0_rv;
            processor.eax = eax_nef_STORE0_EAX_reg0_rv;
            processor.eip += 9;
            processor.handleProtectedModeException(pe);
            return 6;
        }
        int ecx_nef_STORE0_ECX_reg0_rv;
        // ecx takes the fourth loaded value and ebx the third. All four loads are done, and no
        // further memory read follows.
        ecx_nef_STORE0_ECX_reg0_rv = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_rv000));
        int ebx_nef_STORE0_EBX_reg0_rv;
        ebx_nef_STORE0_EBX_reg0_rv = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg2));
        org.rendador.emulator.processor.Segment cs;
        cs = processor.cs;
        int eip_nef_EIP_UPDATE_eip_x86length_rv;
        // The fall-through eip is eip plus the full 16 bytes, and it is the base passed to the
        // jump below.
        eip_nef_EIP_UPDATE_eip_x86length_rv = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 16));
        int reg0_nef_LOAD0_IB_immediate_rv;
        reg0_nef_LOAD0_IB_immediate_rv = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(8));
        int reg0_nef_LOAD0_EBX_ebx_rv;
        reg0_nef_LOAD0_EBX_ebx_rv = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0_rv));
        int reg1_nef_LOAD1_ECX_ecx_rv;
        reg1_nef_LOAD1_ECX_ecx_rv = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx_nef_STORE0_ECX_reg0_rv));
        int reg0_nef_SUB_reg0_reg1_rv;
        // ebx minus ecx feeds only the flags. The difference is never stored in a register, so ebx
        // and ecx keep their loaded values. For example, ebx = 5 and ecx = 7 give -2, with sign
        // set and no overflow.
        reg0_nef_SUB_reg0_reg1_rv = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBX_ebx_rv, reg1_nef_LOAD1_ECX_ecx_rv));
        int reg2_nef_SUB_reg0_rv;
        reg2_nef_SUB_reg0_rv = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBX_ebx_rv));
        boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_rv;
        // Overflow and sign are computed ahead of the jump because they are its only flag inputs,
        // alongside cs, the fall-through eip and the displacement 8.
        oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_rv = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1_rv, reg1_nef_LOAD1_ECX_ecx_rv, reg2_nef_SUB_reg0_rv));
        boolean sflag_nef_SUB_O32_FLAGS_reg0_rv;
        sflag_nef_SUB_O32_FLAGS_reg0_rv = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1_rv));
        int eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag_rv;
        // The jump is the last point in the block that can raise a ProcessorException. Its result
        // replaces eip outright rather than being added to it.
        try {
            eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag_rv =
                (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(cs, eip_nef_EIP_UPDATE_eip_x86length_rv, reg0_nef_LOAD0_IB_immediate_rv, oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_rv, sflag_nef_SUB_O32_FLAGS_reg0_rv));
        } catch (org.rendador.emulator.processor.ProcessorException pe) {
            // All loads and the subtraction are done, so this catch commits all six flags and all
            // four registers. It then sets eip 14 bytes in, the position where the jump
            // instruction starts.
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1_rv;
            cflag_nef_SUB_O32_FLAGS_reg2_reg1_rv = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0_rv, reg1_nef_LOAD1_ECX_ecx_rv));
            boolean pflag_nef_SUB_O32_FLAGS_reg0_rv;
            pflag_nef_SUB_O32_FLAGS_reg0_rv = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1_rv));
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_rv;
            aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_rv = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1_rv, reg1_nef_LOAD1_ECX_ecx_rv, reg2_nef_SUB_reg0_rv));
            boolean zflag_nef_SUB_O32_FLAGS_reg0_rv;
            zflag_nef_SUB_O32_FLAGS_reg0_rv = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1_rv));
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_rv);
            processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0_rv);
            processor.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0_rv);
            processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_rv);
            processor.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0_rv);
            processor.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1_rv);
            processor.ebx = ebx_nef_STORE0_EBX_reg0_rv;
            processor.edx = edx_nef_STORE0_EDX_reg0_rv;
            processor.ecx = ecx_nef_STORE0_ECX_reg0_rv;
            processor.eax = eax_nef_STORE0_EAX_reg0_rv;
            processor.eip += 14;
            processor.handleProtectedModeException(pe);
            return 6;
        }
        // Carry, parity, auxiliary and zero are needed only for the write-back, so they are
        // computed after the jump has succeeded.
        boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1_rv0;
        cflag_nef_SUB_O32_FLAGS_reg2_reg1_rv0 = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0_rv, reg1_nef_LOAD1_ECX_ecx_rv));
        boolean pflag_nef_SUB_O32_FLAGS_reg0_rv0;
        pflag_nef_SUB_O32_FLAGS_reg0_rv0 = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1_rv));
        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_rv0;
        aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_rv0 = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1_rv, reg1_nef_LOAD1_ECX_ecx_rv, reg2_nef_SUB_reg0_rv));
        boolean zflag_nef_SUB_O32_FLAGS_reg0_rv0;
        zflag_nef_SUB_O32_FLAGS_reg0_rv0 = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1_rv));
        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Flags and registers are written only once the jump result is known, so a fault anywhere
        // above never leaves a partial flag update.
        processor.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_rv);
        processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0_rv);
        processor.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0_rv0);
        processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_rv0);
        processor.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0_rv0);
        processor.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1_rv0);
        processor.eip = eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag_rv;
        processor.ebx = ebx_nef_STORE0_EBX_reg0_rv;
        processor.edx = edx_nef_STORE0_EDX_reg0_rv;
        processor.ecx = ecx_nef_STORE0_ECX_reg0_rv;
        processor.eax = eax_nef_STORE0_EAX_reg0_rv;
        return 6;
    }

}
