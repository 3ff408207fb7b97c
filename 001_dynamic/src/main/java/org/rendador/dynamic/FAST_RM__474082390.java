/*
 * Runs one precompiled real-mode block of eight x86 instructions against a Processor: a word store
 * of SI at DS:0x5a0, BX += 6, DX = 59, AX = CX, a 16-bit signed multiply, BX += AX, a word store
 * of BX at DS:0x59e, then an 8-bit relative jump. Register results are held in locals and written
 * to the cpu only at the end. If either memory write throws a ProcessorException, the catch block
 * computes and commits the registers and flags, moves eip forward, and hands the exception to
 * handleRealModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__474082390 extends RealModeTemplateBlock {
    /**
     * Always returns 8, the getX86Count value, on the normal path and on both exception paths.
     */
    public int execute( Processor cpu ) {
        Segment seg0;
        int nexteip;
        int addr0;
        // DS is read once and reused for both stores, since no instruction in the block changes
        // it.
        Segment ds = cpu.ds;

        // first store: [0x5a0] = SI
        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 0x5a0);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        int si = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi);
        // The store happens before any register is changed, so this is the first point where the
        // block can fault.
        try { RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0, addr0, si); }
        catch ( ProcessorException e ) {
            // The recovery path rebuilds the whole BX, DX and AX chain from the cpu's current
            // registers, because none of it has been computed yet when the first store throws.
            int edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(59));
            int dx = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx);
            int eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(cpu.ecx));
            int eaxProduct = RealModeUCodeStaticMethods.eax_nef_IMULA_O16_reg0_eax(dx, eax);
            int edxProduct = RealModeUCodeStaticMethods.edx_nef_IMULA_O16_edx_reg0_eax(edx, dx, eax);
            int ebx = cpu.ebx;
            // The sum is computed twice here: once inside the BX merge and again as sum below,
            // because the flag helpers need the separate 16-bit operands.
            int ebxSum = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            int bx = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx);
            int imm6 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6);
            int sum = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(bx, imm6);
            // Only the flags of the final ADD are computed. That ADD sets all six of these flags,
            // so it replaces whatever the multiply set.
            boolean cflag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean pflag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean aflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, imm6, RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(bx));
            boolean zflag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean sflag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean oflag = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, imm6, RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(bx));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 0x5a0));
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebx = ebxSum;
            cpu.edx = edxProduct;
            cpu.eax = eaxProduct;
            // The value 10 also appears as an offset in getPositions. eip is moved before the
            // exception handler is called, so the handler sees the advanced value.
            cpu.eip += 10;
            cpu.handleRealModeException( e );
            return 8;
        }

        // second store: [0x59e] = BX after BX += 6, DX = 59, AX = CX, IMUL DX, BX += AX
        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // MEM_RESET supplies the base address in place of the literal 0 used for the first store.
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x59e);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        int ebx = cpu.ebx;
        // ebxFirst keeps BX + 6 in the low word. The later merge builds on it, so the upper half
        // of EBX carries through both writes.
        int ebxFirst = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
        int bx = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxFirst);
        // DX is loaded with 59 and AX with CX. These are the two operands of the multiply, whose
        // low half becomes AX.
        int edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(59));
        int dx = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx);
        int eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(cpu.ecx));
        int eaxProduct = RealModeUCodeStaticMethods.eax_nef_IMULA_O16_reg0_eax(dx, eax);
        int ax = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eaxProduct);
        int sum = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(bx, ax);
        // Example: with BX = 10, CX = 2 and a 16-bit signed multiply, AX = 118, so BX becomes 16 +
        // 118 = 134. That value is what gets stored.
        int ebxSecond = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebxFirst, sum);
        int value = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxSecond);
        try { RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0, addr0, value); }
        catch ( ProcessorException e ) {
            // The DX half of the product is computed only on the paths that commit it, after the
            // store has been tried.
            int edxProduct = RealModeUCodeStaticMethods.edx_nef_IMULA_O16_edx_reg0_eax(edx, dx, eax);
            boolean cflag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean pflag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            int reg2 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(bx);
            boolean aflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, ax, reg2);
            boolean zflag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean sflag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean oflag = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, ax, reg2);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x59e));
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebx = ebxSecond;
            cpu.edx = edxProduct;
            cpu.eax = eaxProduct;
            // The value 16 also appears as an offset in getPositions. The exception handler runs
            // after registers and flags are committed.
            cpu.eip += 16;
            cpu.handleRealModeException( e );
            return 8;
        }

        int edxProduct = RealModeUCodeStaticMethods.edx_nef_IMULA_O16_edx_reg0_eax(edx, dx, eax);
        // The jump target is built from eip advanced by the full block length 22, plus the 8-bit
        // immediate 18.
        nexteip = RealModeUCodeStaticMethods.eip_nef_JUMP_O8_eip_reg0(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 22), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(18));
        boolean cflag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
        int reg2 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(bx);
        boolean aflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, ax, reg2);
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
        boolean oflag = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, ax, reg2);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // The flags are set on the cpu before the registers, and eip is set in the same commit.
        // Nothing is written to the cpu until both stores have succeeded.
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = nexteip;
        cpu.ebx = ebxSecond;
        cpu.edx = edxProduct;
        cpu.eax = eaxProduct;
        return 8;
    }

    /**
     * Must equal the last entry of getPositions (22) and the length passed to EIP_UPDATE in
     * execute.
     */
    public int getX86Length() { return 22; }
    /**
     * Matches the value that execute returns on every path.
     */
    public int getX86Count() { return 8; }
    public int[] getMicrocodes() { return new int[] {30, 12, 13, 59, 42, 38, 107, 25, 27, 6, 20, 15, 35, 48, 14, 49, 1440, 1, 21, 0, 25, 63, 20, 15, 35, 25, 14, 49, 1438, 1, 21, 0, 2, 8, 18, 70, }; }
    /**
     * Has one entry for each microcode, 36 in all. The values never decrease, running from 2 up to
     * the block length 22.
     */
    public int[] getPositions() { return new int[] {2, 2, 5, 5, 5, 7, 7, 10, 10, 10, 10, 10, 10, 14, 14, 14, 14, 14, 14, 14, 16, 16, 16, 16, 16, 20, 20, 20, 20, 20, 20, 20, 22, 22, 22, 22, }; }
    /**
     * Prints toString on the first line, then one "index: microcode" line per entry, starting with
     * "0: 30".
     */
    public String getDisplayString() { StringBuilder strbuf = new StringBuilder(); strbuf.append(toString()).append('\n'); int[] array = getMicrocodes(); for (int i = 0; i < array.length; i++) strbuf.append(i).append(": ").append(array[i]).append('\n'); return strbuf.toString(); }
}
