/*
 * Runs four instructions spanning 11 bytes as one compiled block. A word is loaded from the stack
 * segment at BP+20 into AX, DX is subtracted from AX, AX is stored back at BP+22, and control
 * jumps to a target derived from CS, the end of the block and an immediate. Results are held in
 * locals and reach the processor only on leaving. Each fault handler commits exactly the
 * instructions that finished before the fault and points EIP at the one that faulted.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1123956874 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        int disp32;
        Segment seg_r;
        boolean of;
        boolean zf;
        boolean sf;
        boolean af;
        boolean pf;
        boolean cf;
        int code_offset;
        Segment cs;
        int src2;
        Segment base_r;
        int addr_offset;
        int src;
        int regb;
        int sel;
        int dest;
        int dest_eip;
        int jump_offset;
        int new_eax;
        
        int r4;
        Segment r2;

        r2 = cpu.ss;
        // Operand address: the SS segment, EBP plus 20, then the MASK16 step, built the same way
        // as the store address at plus 22 below.
        seg_r = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(r2);
        r4 = cpu.ebp;
        addr_offset = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, r4);
        addr_offset = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr_offset, 20);
        addr_offset = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr_offset);
        int mem_value;
        try {
            mem_value = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg_r, addr_offset);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, r4), 20));
            // The first instruction faulted with nothing changed, so EIP stays at the block start.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            // Every exit returns 4, the same as getX86Count, even when a fault stopped the block
            // early.
            return 4;
        }
        int v_two = mem_value;
        base_r = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(r2);
        addr_offset = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), r4);
        addr_offset = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr_offset, 22);
        disp32 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr_offset);
        // The loaded word becomes AX inside a local copy of EAX; cpu.eax itself is written only at
        // an exit.
        sel = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, v_two);
        src2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(sel);
        regb = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(cpu.edx);
        // dest is AX minus DX. Its flags are not worked out here but from dest, regb and src at
        // whichever exit is taken.
        dest = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(src2, regb);
        new_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(sel, dest);
        v_two = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(new_eax);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(base_r, disp32, v_two);
        } catch (ProcessorException e) {
            // the SUB flags are only written back when leaving the block
            cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(dest);
            pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(dest);
            // src is derived from the SUB's first operand, giving the aux-carry and overflow
            // helpers a third input besides dest and regb.
            src = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(src2);
            af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(dest, regb, src);
            zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(dest);
            sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(dest);
            of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(dest, regb, src);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), r4), 22));
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.eax = new_eax;
            // The load and SUB have finished, so EAX and the flags are committed and EIP moves 5
            // bytes to the store, matching position 5 in getPositions.
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return 4;
        }
        cs = cpu.cs;
        // The jump base is the end of the 11-byte block, the byte after the last instruction.
        code_offset = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 11);
        // 65168 is the 16-bit form of the -368 in getMicrocodes: 65536 - 368 = 65168.
        jump_offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(65168);
        try {
            dest_eip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O16_cs_eip_reg0(cs, code_offset, jump_offset);
        } catch (ProcessorException e) {
            cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(dest);
            pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(dest);
            src = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(src2);
            af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(dest, regb, src);
            zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(dest);
            sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(dest);
            of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(dest, regb, src);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.eax = new_eax;
            // The store has already reached memory, so EAX and the flags are committed too and EIP
            // moves 8 bytes to the jump, position 8 in getPositions.
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return 4;
        }
        cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(dest);
        pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(dest);
        src = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(src2);
        af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(dest, regb, src);
        zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(dest);
        sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(dest);
        of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(dest, regb, src);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(of);
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(zf);
        cpu.setAuxiliaryCarryFlag(af);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);
        // On success EIP takes the jump target instead of an advance by 11.
        cpu.eip = dest_eip;
        cpu.eax = new_eax;
        
        return 4;
    }
    public int getX86Length() { return 11; }
    
    public int getX86Count() { return 4; }

    public int[] getMicrocodes() {
        // Both arrays hold 25 entries that pair up by index; each position is the end offset, 3,
        // 5, 8 or 11, of the instruction its microcode belongs to.
        return new int[]{5,7,3,20,1,9,12,0,6,108,16,12,36,6,5,7,3,22,1,21,0,2,13,-368,75};
    }
    
    public int[] getPositions() {
        return new int[]{3,3,3,3,3,3,3,3,5,5,5,5,5,8,8,8,8,8,8,8,8,11,11,11,11};
    }
}
