/*
 * Runs eight emulated real-mode instructions from one seventeen-byte block against a Processor: it
 * pushes bp, stores the post-push sp into bp, adds -12 to sp, loads and pushes two immediates
 * through ax, then calls a target derived from the return eip. Only the four stack writes through
 * ss can raise a ProcessorException. Registers and flags are kept in locals and committed either
 * after the last write or in the catch of the write that failed. Each catch commits the state of
 * the instructions that finished and moves eip to the start of the failing one.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1039776793 extends RealModeTemplateBlock{

    public int execute(final Processor cpu) {
        Segment temp_seg = cpu.ss;
        int old_ebp = cpu.ebp;
        // The value to push is read from the old ebp before any register changes.
        int pushed_bp = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp( old_ebp );
        int old_esp = cpu.esp;
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp( temp_seg, pushed_bp, old_esp );
        } catch (ProcessorException pe) {
            // Fault on the first push: nothing has completed, so eip is left at the block start
            // and no register or flag is written.
            cpu.eip += 0;
            cpu.handleRealModeException(pe);
            return 8;
        }
        int new_eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0( cpu.eax , RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate( 128 ) );
        int pushed_ax = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax( new_eax );
        // frame_esp is sp after the first push; both the add below and the new bp value are
        // derived from it, so it must come from old_esp and not from a later esp.
        int frame_esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp( old_esp );
        int sp_value = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp( frame_esp );
        int addend = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate( -12 );
        int sum = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1( sp_value , addend );
        // The new esp is taken from sum, but the arithmetic flags are not set here; they are
        // derived from sum, addend and the original sp_value only when state is committed.
        int new_esp = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0( frame_esp , sum );
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp( temp_seg, pushed_ax, new_esp );
        } catch (ProcessorException pe) {
            // commit the instructions completed before the faulting push
            int new_ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0( old_ebp , RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp( frame_esp ) );
            // These flag values all come from the add, which finished before this push, so they
            // are committed even though the push itself failed.
            boolean temp_bool = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0( sum );
            boolean temp_bool2 = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0( sum );
            // reg2 holds the add's first operand so the auxiliary-carry and overflow helpers can
            // compare it with addend and sum.
            int add_operand = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0( sp_value );
            boolean temp_bool3 = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2( sum , addend , add_operand );
            boolean temp_bool4 = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0( sum );
            boolean temp_bool5 = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0( sum );
            cpu.setOverflowFlag( RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2( sum , addend , add_operand ) );
            cpu.setSignFlag( temp_bool5 );
            cpu.setZeroFlag( temp_bool4 );
            cpu.setAuxiliaryCarryFlag( temp_bool3 );
            cpu.setParityFlag( temp_bool2 );
            cpu.setCarryFlag( temp_bool );
            cpu.ebp = new_ebp;
            cpu.esp = new_esp;
            cpu.eax = new_eax;
            // 9 is where the faulting push starts: in getPositions the instructions before it end
            // at offset 9 and the push ends at 10.
            cpu.eip += 9;
            cpu.handleRealModeException(pe);
            return 8;
        }
        int new_eax2 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0( new_eax , RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate( 64 ) );
        int pushed_ax2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax( new_eax2 );
        // pushed_esp is esp after the second push, and it is also the esp the third write uses.
        int pushed_esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp( new_esp );
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp( temp_seg, pushed_ax2, pushed_esp );
        } catch (ProcessorException pe) {
            // Same commit as the previous catch, except esp and eax now include the second push
            // and the load of 64.
            int new_ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0( old_ebp , RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp( frame_esp ) );
            boolean temp_bool = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0( sum );
            boolean temp_bool2 = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0( sum );
            int add_operand = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0( sp_value );
            boolean temp_bool3 = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2( sum , addend , add_operand );
            boolean temp_bool4 = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0( sum );
            boolean temp_bool5 = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0( sum );
            cpu.setOverflowFlag( RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2( sum , addend , add_operand ) );
            cpu.setSignFlag( temp_bool5 );
            cpu.setZeroFlag( temp_bool4 );
            cpu.setAuxiliaryCarryFlag( temp_bool3 );
            cpu.setParityFlag( temp_bool2 );
            cpu.setCarryFlag( temp_bool );
            cpu.ebp = new_ebp;
            cpu.esp = pushed_esp;
            cpu.eax = new_eax2;
            // 13 is the start offset of the third push, right after the load of 64 that ends there
            // in getPositions.
            cpu.eip += 13;
            cpu.handleRealModeException(pe);
            return 8;
        }
        int call_esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp( pushed_esp );
        // The call's return address is the block start plus all 17 bytes.
        int return_eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length( cpu.eip , 17 );
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip( temp_seg, call_esp, return_eip );
        } catch (ProcessorException pe) {
            int new_ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0( old_ebp , RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp( frame_esp ) );
            boolean temp_bool = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0( sum );
            boolean temp_bool2 = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0( sum );
            int add_operand = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0( sp_value );
            boolean temp_bool3 = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2( sum , addend , add_operand );
            boolean temp_bool4 = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0( sum );
            boolean temp_bool5 = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0( sum );
            cpu.setOverflowFlag( RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2( sum , addend , add_operand ) );
            cpu.setSignFlag( temp_bool5 );
            cpu.setZeroFlag( temp_bool4 );
            cpu.setAuxiliaryCarryFlag( temp_bool3 );
            cpu.setParityFlag( temp_bool2 );
            cpu.setCarryFlag( temp_bool );
            cpu.ebp = new_ebp;
            // call_esp is esp after the third push, which is the state just before the call began.
            cpu.esp = call_esp;
            cpu.eax = new_eax2;
            // The call starts at offset 14, where the third push ends in getPositions.
            cpu.eip += 14;
            cpu.handleRealModeException(pe);
            return 8;
        }
        int final_esp = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp( call_esp );
        int new_ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0( old_ebp , RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp( frame_esp ) );
        // The call target is built from return_eip and the immediate 43163 through the CALL
        // helper, and the result becomes the new eip.
        int new_eip = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0( return_eip , RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate( 43163 ) );
        boolean temp_bool = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0( sum );
        boolean temp_bool2 = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0( sum );
        int add_operand = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0( sp_value );
        boolean temp_bool3 = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2( sum , addend , add_operand );
        boolean temp_bool4 = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0( sum );
        boolean temp_bool5 = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0( sum );
        cpu.setOverflowFlag( RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2( sum , addend , add_operand ) );
        cpu.setSignFlag( temp_bool5 );
        cpu.setZeroFlag( temp_bool4 );
        cpu.setAuxiliaryCarryFlag( temp_bool3 );
        cpu.setParityFlag( temp_bool2 );
        cpu.setCarryFlag( temp_bool );
        // On the success path every register is written only here, after all four stack writes
        // have succeeded.
        cpu.eip = new_eip; cpu.ebp = new_ebp; cpu.esp = final_esp; cpu.eax = new_eax2;
        // Returns 8, matching getX86Count, on this path and on every fault path.
        return 8;
    }

    public int getX86Length() {
        return 17;
    }

    public int getX86Count() {
        return 8;
    }

    /**
     * Twenty-four entries, matched one to one by index with getPositions.
     */
    public int[] getMicrocodes() {
        int[] uCodes = {
        31,
        4,
        19,
        17,
        19,
        27,
        -12,
        20,
        33,
        35,
        13,
        128,
        12,
        6,
        4,
        13,
        64,
        12,
        6,
        4,
        2,
        13,
        43163,
        28};
        return uCodes;
    }

    /**
     * Each entry is the end offset of its microcode's instruction; the distinct values 1, 3, 6, 9,
     * 10, 13, 14, 17 mark the eight instructions, and the last equals getX86Length.
     */
    public int[] getPositions() {
        int[] positions = {
        1,
        1,
        3,
        3,
        6,
        6,
        6,
        6,
        6,
        6,
        9,
        9,
        9,
        10,
        10,
        13,
        13,
        13,
        14,
        14,
        17,
        17,
        17,
        17};
        return positions;
    }

    /**
     * Prints toString followed by one "index: microcode" line for each entry of getMicrocodes.
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] uCodes = getMicrocodes();
        for (int i = 0; i < uCodes.length; i++) {
            sb.append(i).append( ": " ).append( uCodes[i] ).append('\n');
        }
        return sb.toString();
    }
}
