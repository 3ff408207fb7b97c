/*
 * Runs a compiled protected-mode block of five guest instructions spanning 11 bytes. It loads a
 * dword from DS at ESI plus 12 into EDX, adds 2 to EAX, increments EBP, then compares EBP with EDX
 * and takes a short conditional jump. Results are held in locals and written to the Processor only
 * at the end. This lets each catch block commit exactly the state that precedes a fault, set EIP
 * to the faulting instruction and pass the exception to handleProtectedModeException.
 * getMicrocodes and getPositions describe the same block as parallel arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1471744540 extends ProtectedModeTemplateBlock {

    /**
     * Every path returns 5, the count from getX86Count. The memory load and the jump are the only
     * calls wrapped for ProcessorException, and the load runs first.
     */
    public int execute(Processor cpu) {
        int tempInt;
        Segment tempSeg;

        tempSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The effective address is ESI plus 12 with DS as the segment; for example, ESI 0x1000
        // reads offset 0x100C.
        tempInt = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0, cpu.esi);
        tempInt = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(tempInt, 12);
        int loadedValue;
        try {
            loadedValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tempSeg, tempInt);
        } catch (ProcessorException e) {
            // On a load fault, only the EBP increment and its INC flags are committed, and EIP
            // advances by one byte. CF is left alone because INC does not change it, and EAX and
            // EDX keep their old values.
            tempInt = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
            tempInt = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(tempInt);
            int new_ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(tempInt);
            tempInt = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
            tempInt = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(tempInt);
            boolean backup_flags_pf = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(tempInt);
            tempInt = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
            tempInt = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(tempInt);
            boolean backup_flags_af = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(tempInt);
            tempInt = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
            tempInt = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(tempInt);
            boolean backup_flags_zf = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(tempInt);
            tempInt = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
            tempInt = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(tempInt);
            boolean backup_flags_sf = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(tempInt);
            tempInt = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
            tempInt = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(tempInt);
            boolean backup_flags_of = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(tempInt);
            tempInt = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0, cpu.esi);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(tempInt, 12);
            cpu.setOverflowFlag(backup_flags_of);
            cpu.setSignFlag(backup_flags_sf);
            cpu.setZeroFlag(backup_flags_zf);
            cpu.setAuxiliaryCarryFlag(backup_flags_af);
            cpu.setParityFlag(backup_flags_pf);
            cpu.ebp = new_ebp;
            cpu.eip++;
            cpu.handleProtectedModeException(e);
            return 5;
        }
        tempInt = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
        int addend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2);
        tempInt = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(tempInt, addend);
        // New register values stay in locals, so the CPU is unchanged until the jump target is
        // known.
        int new_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tempInt);
        int new_edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedValue);
        tempInt = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        tempInt = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(tempInt);
        int new_ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(tempInt);
        tempSeg = cpu.cs;
        // The fall-through address is EIP plus the block length of 11, and a taken jump lands 52
        // below it; for example, EIP 0x2000 gives 0x200B or 0x1FD7.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 11);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-52);
        // compare ebp with edx to set the flags used by JNG
        int ebpValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(new_ebp);
        int edxValue = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(new_edx);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebpValue, edxValue);
        boolean flags_zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean flags_sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        // The unsubtracted EBP is kept as a third operand because the OF, CF and AF helpers need
        // both inputs as well as the result.
        int subtrahend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpValue);
        boolean flags_of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, edxValue, subtrahend);
        int targetEip;
        try {
            // JNG jumps when ZF is set or SF differs from OF. EBP 5 and EDX 7 give -2, with SF set
            // and OF clear, so it jumps. EBP 8 and EDX 7 give 1, so it falls through.
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(tempSeg, nextEip, jumpOffset, flags_zf, flags_sf, flags_of);
        } catch (ProcessorException e) {
            // On a jump fault, every earlier instruction is committed, including EAX plus 2
            // recomputed here and all six SUB flags. EIP moves 9 bytes to the jump, which
            // getPositions places between offsets 9 and 11.
            tempInt = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
            int addend2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2);
            tempInt = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(tempInt, addend2);
            int fault_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tempInt);
            boolean backup_flags_cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtrahend, edxValue);
            boolean backup_flags_pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean backup_flags_af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, edxValue, subtrahend);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(flags_of);
            cpu.setSignFlag(flags_sf);
            cpu.setZeroFlag(flags_zf);
            cpu.setAuxiliaryCarryFlag(backup_flags_af);
            cpu.setParityFlag(backup_flags_pf);
            cpu.setCarryFlag(backup_flags_cf);
            cpu.ebp = new_ebp;
            cpu.edx = new_edx;
            cpu.eax = fault_eax;
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return 5;
        }
        // CF, PF and AF are needed only once the jump helper has returned, so they are computed
        // after it.
        boolean flags_cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtrahend, edxValue);
        boolean flags_pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean flags_af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, edxValue, subtrahend);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(flags_of);
        cpu.setSignFlag(flags_sf);
        cpu.setZeroFlag(flags_zf);
        cpu.setAuxiliaryCarryFlag(flags_af);
        cpu.setParityFlag(flags_pf);
        cpu.setCarryFlag(flags_cf);
        // All state is committed in one place: EIP takes the selected target and EBP, EDX and EAX
        // take their new values.
        cpu.eip = targetEip;
        cpu.ebp = new_ebp;
        cpu.edx = new_edx;
        cpu.eax = new_eax;
        return 5;
    }

    /**
     * This is the byte length of the guest code covered, the same 11 used for nextEip and the last
     * entry of getPositions.
     */
    public int getX86Length() {
        return 11;
    }

    /**
     * This is the number of guest instructions, equal to the value execute returns on every path.
     */
    public int getX86Count() {
        return 5;
    }

    /**
     * The microcode stream for the block has 25 entries, one for each entry of getPositions.
     */
    public int[] getMicrocodes() {
        return new int[] {
241, 
54, 
257, 
170, 
14, 
313, 
3, 
12, 
169, 
209, 
0, 
152, 
168, 
2, 
20, 
155, 
202, 
241, 
217, 
16, 
167, 
2, 
8, 
-52, 
156,
        };
    }

    /**
     * These are running byte offsets, one per microcode, stepping through 1, 4, 7, 9 and 11 over
     * the five instructions and ending at the block length.
     */
    public int[] getPositions() {
        return new int[] {
1, 
1, 
1, 
1, 
4, 
4, 
4, 
4, 
4, 
4, 
4, 
7, 
7, 
7, 
7, 
7, 
7, 
9, 
9, 
9, 
9, 
11, 
11, 
11, 
11,
        };
    }
}
