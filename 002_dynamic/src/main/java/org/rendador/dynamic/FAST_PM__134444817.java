/*
 * Runs a fixed sequence of six guest x86 instructions in protected mode as one straight-line Java
 * method, working on local copies of ebp, eax, ebx and the flags. execute reads DS and the
 * starting registers once and passes each intermediate value through the
 * ProtectedModeUCodeStaticMethods steps, touching the Processor only when it exits. Each of the
 * four memory accesses and the closing jump sits in its own try block. On a ProcessorException the
 * handler commits the state reached so far, moves eip onto the faulting instruction and passes the
 * exception to handleProtectedModeException. The length, count, microcode and position getters
 * describe the same sequence: 24 bytes, 6 instructions, and 36 paired microcode and offset
 * entries.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__134444817
        extends ProtectedModeTemplateBlock {

    /**
     * Returns 6 on every path, including each fault path, which matches getX86Count rather than
     * the number of instructions actually finished.
     */
    public int execute(Processor processor) {
        Segment ds;
        Segment t0_seg;
        Segment cs;
        int ebp;
        int new_ebp;
        int t0_addr;
        int t0_val;
        int t1_val;
        int t2_val;
        int eax_src;
        int ebx_src;
        int new_eax;
        int new_ebx;
        int sub_result;
        int sub_reg2;
        int next_eip;
        int target_eip;
        boolean oflag;
        boolean sflag;
        boolean zflag;
        boolean aflag;
        boolean pflag;
        boolean cflag;

        // Register results are only written back to the processor on a fault or at the end of the block.
        ds = processor.ds;
        // DS is read once into ds, and every later segment load reuses this local copy instead of
        // reading processor.ds again.
        t0_seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        t0_addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228588);
        ebp = processor.ebp;
        // new_ebp combines two loads of the same starting ebp through the XOR step and stays local
        // until one of the write-backs.
        new_ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp)));
        // The stored value is taken from new_ebp, so memory receives the result of the first
        // instruction, not the old ebp.
        t0_val = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(new_ebp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(t0_seg, t0_addr, t0_val);
        }
        catch (ProcessorException e) {
            // Only the first instruction has finished on this path. The flags therefore come from
            // the bitwise flag steps applied to the same XOR, and only ebp is written back. No
            // auxiliary carry flag is set here.
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp)));
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp)));
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp)));
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228588);
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.ebp = new_ebp;

            // Adding 2 points eip at the store that faulted. For example, 0x1000 becomes 0x1002
            // before the exception reaches the processor.
            processor.eip += 2;
            // The exception is handled only after the flags, registers and eip are written, so the
            // handler sees the completed instructions' results.
            processor.handleProtectedModeException(e);
            return 6;
        }
        t0_seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        t0_addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        t0_addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(t0_addr, 2056368);
        try {
            // The loaded value is held in eax_src and becomes new_eax only once the next access
            // either finishes or faults.
            eax_src = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(t0_seg, t0_addr);
        }
        catch (ProcessorException e) {
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp)));
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp)));
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp)));
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            t0_addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(t0_addr, 2056368);
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.ebp = new_ebp;

            // A fault here leaves eax untouched. The XOR flags and ebp are still committed, and
            // eip plus 8 points at this load.
            processor.eip += 8;
            processor.handleProtectedModeException(e);
            return 6;
        }
        t0_seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        t0_addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        t0_addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(t0_addr, 2094408);
        try {
            ebx_src = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(t0_seg, t0_addr);
        }
        catch (ProcessorException e) {
            // The eax load finished before this fault, so eax is committed along with ebp, but ebx
            // is not.
            new_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax_src);
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp)));
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp)));
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp)));
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            t0_addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(t0_addr, 2094408);
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.ebp = new_ebp;
            processor.eax = new_eax;

            // For example, eip 0x1000 becomes 0x100D, the start of the ebx load.
            processor.eip += 13;
            processor.handleProtectedModeException(e);
            return 6;
        }
        t0_seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        t0_addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // new_eax must exist before the address step, because the next read is at the address
        // formed from eax plus 4.
        new_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax_src);
        t0_addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(t0_addr, new_eax);
        t0_addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(t0_addr, 4);
        try {
            // The value goes into t1_val, not into a register, because it is used only as the
            // right-hand operand of the subtraction.
            t1_val = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(t0_seg, t0_addr);
        }
        catch (ProcessorException e) {
            // Both earlier loads finished before this fault, so ebx is also committed. eip plus 19
            // points at the read at eax plus 4.
            new_ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebx_src);
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp)));
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp)));
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp)));
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            t0_addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            t0_addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(t0_addr, new_eax);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(t0_addr, 4);
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.ebp = new_ebp;
            processor.ebx = new_ebx;
            processor.eax = new_eax;

            processor.eip += 19;
            processor.handleProtectedModeException(e);
            return 6;
        }
        // On the success path, ebx is taken from ebx_src only here, after the last memory access
        // has finished.
        new_ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebx_src);
        cs = processor.cs;
        // The length passed here is 24, the same value getX86Length returns. The 14 loaded next is
        // the jump's operand.
        next_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 24);
        t2_val = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(14);
        t0_val = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(new_ebx);
        // sub_result only feeds flags and is never stored into a register, so subtracting t1_val
        // from ebx works as a compare.
        sub_result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(t0_val, t1_val);
        sub_reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(t0_val);
        // Only oflag and sflag are computed before the jump, because the jump step takes them as
        // arguments. The other four SUB flags are computed separately on the fault path and on the
        // success path.
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub_result, t1_val, sub_reg2);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(sub_result);
        try {
            target_eip = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs, next_eip, t2_val, oflag, sflag);
        }
        catch (ProcessorException e) {
            // When the jump step faults, the compare has already finished. All six flags,
            // including auxiliary carry, and all three registers are therefore committed, and eip
            // plus 22 points at the jump.
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(sub_reg2, t1_val);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(sub_result);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub_result, t1_val, sub_reg2);
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(sub_result);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.ebp = new_ebp;
            processor.ebx = new_ebx;
            processor.eax = new_eax;
            processor.eip += 22;
            processor.handleProtectedModeException(e);
            return 6;
        }
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(sub_reg2, t1_val);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(sub_result);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub_result, t1_val, sub_reg2);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(sub_result);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setAuxiliaryCarryFlag(aflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        // Only the success path sets eip outright from target_eip. Every fault path adds a fixed
        // offset to the old eip instead.
        processor.eip = target_eip;
        processor.ebp = new_ebp;
        processor.ebx = new_ebx;
        processor.eax = new_eax;
        return 6;
    }

    /**
     * Returns 24. This equals the last getPositions entry, 0x18, and the length used to compute
     * next_eip.
     */
    public int getX86Length() {
        return 24;
    }

    /**
     * Returns 6. This matches the value execute returns and the six distinct offsets in
     * getPositions.
     */
    public int getX86Count() {
        return 6;
    }

    /**
     * Builds a new array on each call. Its 36 entries pair by index with the 36 entries of
     * getPositions, so the two arrays must keep the same length and order.
     */
    public int[] getMicrocodes() {
        return new int[]{0x000000f1, 0x0000010f, 0x00000029, 0x00000101, 0x000000bf, 0x000000f1, 0x0000000e, 0x000000e5, 0x0000016c, 0x000000a1, 0x00000000, 0x0000000e, 0x000000e5, 0x000060b0, 0x000000a9, 0x0000009b, 0x00000000, 0x0000000e, 0x000000e5, 0xfffff548, 0x000000a9, 0x000000c8, 0x00000000, 0x000000c7, 0x0000000e, 0x00000133, 0x00000003, 0x00000004, 0x000000d7, 0x00000010, 0x000000a7, 0x00000000, 0x00000002, 0x00000008, 0x0000000e, 0x00000069};
    }

    /**
     * The offsets rise through 2, 8, 13, 19, 22 and 24, in groups of 5, 6, 6, 6, 9 and 4 entries
     * that add up to 36. The first five values are the amounts the fault handlers add to eip, and
     * the last equals getX86Length.
     */
    public int[] getPositions() {
        return new int[]{0x00000002, 0x00000002, 0x00000002, 0x00000002, 0x00000002, 0x00000008, 0x00000008, 0x00000008, 0x00000008, 0x00000008, 0x00000008, 0x0000000d, 0x0000000d, 0x0000000d, 0x0000000d, 0x0000000d, 0x0000000d, 0x00000013, 0x00000013, 0x00000013, 0x00000013, 0x00000013, 0x00000013, 0x00000016, 0x00000016, 0x00000016, 0x00000016, 0x00000016, 0x00000016, 0x00000016, 0x00000016, 0x00000016, 0x00000018, 0x00000018, 0x00000018, 0x00000018};
    }

}
