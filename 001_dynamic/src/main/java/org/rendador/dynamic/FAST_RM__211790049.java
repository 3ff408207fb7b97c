/*
 * Runs a fixed sequence of eight real-mode x86 instructions, 17 bytes in all, against a Processor
 * in one call. It works on local copies of the registers and writes them back only at the end.
 * Each stack write goes through a memory-write helper that can throw ProcessorException. Each such
 * call has its own catch, which stores only what the finished instructions produced, moves eip
 * past their bytes and passes the fault to handleRealModeException. getMicrocodes, getPositions
 * and getDisplayString describe the same block as data.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__211790049 extends RealModeTemplateBlock {
    /**
     * Returns 8, the instruction count, on every path, whether the block ran to the end or stopped
     * on a fault.
     */
    public int execute(Processor cpu) 
    {
        // Every push in the block writes through the stack segment captured here.
        Segment seg = cpu.ss;
        int ebp = cpu.ebp;
        int o1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(ebp);
        int esp = cpu.esp;
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(seg, o1, esp);
        } catch (ProcessorException e) {
            // The fault hit the first push, so no instruction finished: eip stays at the block
            // start and no register is written back.
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return 8;
        }

        // AX receives 23, and the value pushed next is read back from this new AX rather than from
        // cpu.eax.
        int load_store_0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(23));
        o1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(load_store_0);
        // load_store_1 is SP after the first push. It is both the value later copied into BP and
        // the base of the add of -10 that gives esp_store.
        int load_store_1 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
        int load_load_1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(load_store_1);
        int load_load_0 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(-10);
        int load_load_2 = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(load_load_1, load_load_0);
        int esp_store = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(load_store_1, load_load_2);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(seg, o1, esp_store);
        } catch (ProcessorException e) {
            // commit the completed instructions' registers and ADD flags before the fault
            int ebp_store = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(load_store_1));
            // Flags come from the add result load_load_2. add_base is derived from the pre-add SP
            // so the auxiliary-carry and overflow helpers can compare operand and result.
            boolean cflag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(load_load_2);
            boolean pflag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(load_load_2);
            int add_base = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(load_load_1);
            boolean aflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(load_load_2, load_load_0, add_base);
            boolean zflag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(load_load_2);
            boolean sflag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(load_load_2);
            cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(load_load_2, load_load_0, add_base));
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebp = ebp_store;
            cpu.esp = esp_store;
            cpu.eax = load_store_0;
            // Nine bytes of instructions finished before this push faulted, matching position 9 in
            // getPositions.
            cpu.eip += 9;
            cpu.handleRealModeException(e);
            return 8;
        }

        // A second immediate, 64, replaces AX before the next push, and eax_store is what every
        // later exit commits.
        int eax_store = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(load_store_0, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(64));
        o1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_store);
        int esp_push_1 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp_store);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(seg, o1, esp_push_1);
        } catch (ProcessorException e) {
            // Same commit as the previous handler, except that it stores esp_push_1 and eax_store
            // and advances eip by 13 bytes.
            int ebp_store = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(load_store_1));
            boolean cflag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(load_load_2);
            boolean pflag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(load_load_2);
            int add_base = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(load_load_1);
            boolean aflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(load_load_2, load_load_0, add_base);
            boolean zflag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(load_load_2);
            boolean sflag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(load_load_2);
            cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(load_load_2, load_load_0, add_base));
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebp = ebp_store;
            cpu.esp = esp_push_1;
            cpu.eax = eax_store;
            cpu.eip += 13;
            cpu.handleRealModeException(e);
            return 8;
        }

        int esp_push_2 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp_push_1);
        // The return address is the block start plus its full 17-byte length, so the call returns
        // to the byte after this block.
        int eip_update = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 17);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(seg, esp_push_2, eip_update);
        } catch (ProcessorException e) {
            // Every instruction but the call has run at this point, so eip advances by 14 bytes
            // and esp takes esp_push_2.
            int ebp_store = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(load_store_1));
            boolean cflag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(load_load_2);
            boolean pflag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(load_load_2);
            int add_base = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(load_load_1);
            boolean aflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(load_load_2, load_load_0, add_base);
            boolean zflag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(load_load_2);
            boolean sflag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(load_load_2);
            cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(load_load_2, load_load_0, add_base));
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebp = ebp_store;
            cpu.esp = esp_push_2;
            cpu.eax = eax_store;
            cpu.eip += 14;
            cpu.handleRealModeException(e);
            return 8;
        }

        // The call's SP change and target are taken only after its stack write succeeds. o2 is
        // derived from the return address eip_update and the immediate 44234.
        int esp_call = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(esp_push_2);
        ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(load_store_1));
        int o2 = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(eip_update, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(44234));
        // On the normal path the flags are set from the same add result the fault handlers use, so
        // either exit leaves the same flag state.
        boolean cflag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(load_load_2);
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(load_load_2);
        int add_base = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(load_load_1);
        boolean aflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(load_load_2, load_load_0, add_base);
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(load_load_2);
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(load_load_2);
        cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(load_load_2, load_load_0, add_base));
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);

        // eip is replaced, not advanced, because the block ends by passing control to the call
        // target.
        cpu.eip = o2;
        cpu.ebp = ebp;
        cpu.esp = esp_call;
        cpu.eax = eax_store;

        return 8;
    }


    public int getX86Length()
    {
        // Equals the last entry of getPositions and the length used for the return address in
        // execute.
        return 17;
    }


    public int getX86Count()
    {
        // Matches the value execute returns on every path.
        return 8;
    }


    public int[] getMicrocodes()
    {
        // Operation codes interleaved with immediate operands such as -10, 64 and 44234. The array
        // has 24 entries, one for each entry of getPositions.
        return new int[]{31, 4, 19, 17, 19, 27, -10, 20, 33, 35, 13, 23, 12, 6, 4, 13, 64, 12, 6, 4, 2, 13, 44234, 28} ;
    }


    public int[] getPositions()
    {
        // For each microcode, gives the byte offset in the block reached once it runs. The offsets
        // never decrease and end at 17, and the offsets 9, 13 and 14 are the eip steps used by the
        // fault handlers.
        return new int[]{1, 1, 3, 3, 6, 6, 6, 6, 6, 6, 9, 9, 9, 10, 10, 13, 13, 13, 14, 14, 17, 17, 17, 17} ;
    }


    public String getDisplayString()
    {
        // Builds the toString text followed by one "index: code" line per microcode, for example
        // "0: 31" and then "1: 4".
        StringBuilder builder = new StringBuilder();
        builder.append(toString());
        builder.append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++) {
            builder.append(i);
            builder.append(": ");
            builder.append(codes[i]);
            builder.append('\n');
        }
        return builder.toString();
    }

}
