/*
 * Runs a compiled seven-instruction, 23-byte x86 loop body against a Processor in protected mode,
 * keeping new register values in locals and writing them to proc only at the end, or when a memory
 * access or the jump throws a ProcessorException. In x86 order the body loads a dword from the
 * fixed DS address 2027768 into EBX, adds 4 to EDX, loads the byte at EBX+EAX into BL, increments
 * EAX, stores BL at EDX-4, compares EAX with 16000 and jumps back on signed less-than. The code
 * performs the EDX add after the byte load and the EAX increment after the byte store, which is
 * reverse x86 order. Each exception handler therefore commits every instruction that comes before
 * the faulting one in x86 order. It then sets EIP to the start of the faulting instruction and
 * passes the exception to the processor. The EIP advances of 9, 13 and 21 in the handlers match
 * the instruction boundaries listed in getPositions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1190775944 extends ProtectedModeTemplateBlock{
    public int execute(Processor proc) {
        // Returned on every path, including each exception path, so the caller always sees seven
        // x86 instructions, matching getX86Count.
        int x86_offset = 7;
        // Extra EIP advance for a fault on the first instruction; it is zero because nothing has
        // executed yet, so EIP stays on the block's first byte.
        int u_offset = 0;

        // DS is read once, and every memory access in the block uses the segment obtained from
        // this value.
        Segment state1 = proc.ds;
        Segment data2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(state1); //ds
        // Address of the dword destined for EBX, built from a zero base and the immediate 2027768
        // with no register added.
        int state1100 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2027768);
        int data022;
        try{
            // First memory access; if it throws, no register or flag has changed yet, so the
            // handler only has to report the exception.
            data022 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(data2, state1100);
        }catch(ProcessorException err){
            //atomic restore
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2027768);

            // u_offset is 0, so EIP is left pointing at the dword load, the instruction that
            // failed.
            proc.eip = proc.eip + u_offset;
            proc.handleProtectedModeException(err);
            return x86_offset;
        }

        Segment data02 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(state1); //ds
        // The address is rebuilt from a reset base as EBX+EAX, using the EBX value just loaded
        // (data3) rather than proc.ebx, which has not been written yet.
        int state11000 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int data3 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(data022);
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(state11000, data3);
        int eax = proc.eax;
        // EAX is captured before the increment; the later steps and handlers read this copy, never
        // proc.eax.
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(address, eax);

        int data0;
        try{
            // Byte load from EBX+EAX; if it throws, the add to EDX, which precedes it in x86 order
            // but has not run yet in this code, still has to be committed.
            data0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(data02, address);
        }catch(ProcessorException err){
            // commit the instructions completed so far, including the following add to edx
            int edx = proc.edx;
            // New EDX is the original EDX plus 4, e.g. 0x1000 becomes 0x1004.
            int data28 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                                                                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                                                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4));
            int data29 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(data28);
            // Each flag is that of the 32-bit ADD of 4 to the original EDX; for example, carry is
            // set when EDX is 0xFFFFFFFC or higher, because the sum then wraps past 32 bits.
            boolean dhf_data_7 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4),
                                                                                           ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(
                                                                                           ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx))
                                                                                           );
            boolean dhf_data_8 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0( ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                                                                                         ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                                                                                         ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            boolean dhf_data_9 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                                                                                                   ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                                                                                                   ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)),
                                                                                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4),
                                                                                                ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(
                                                                                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)));
            boolean dhf_data_10 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0( ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                                                                                         ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                                                                                         ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));

            boolean dhf_data_11 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0( ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                                                                                         ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                                                                                         ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));

            boolean dhf_data_12 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                                                                                                   ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                                                                                                   ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)),
                                                                                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4),
                                                                                                ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(
                                                                                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    data3), eax);

            //end of atomic
            proc.setOverflowFlag(dhf_data_12);
            proc.setSignFlag(dhf_data_11);
            proc.setZeroFlag(dhf_data_10);
            proc.setAuxiliaryCarryFlag(dhf_data_9);
            proc.setParityFlag(dhf_data_8);
            proc.setCarryFlag(dhf_data_7);
            // EBX takes the full dword from the first instruction; BL is not replaced because the
            // byte load did not complete.
            proc.ebx = data3;
            proc.edx = data29;
            // Offset 9 is where the failing byte load starts: 6 bytes for the dword load plus 3
            // for the add.
            proc.eip += 9;
            proc.handleProtectedModeException(err);
            return x86_offset;
        }

        int data = data0;

        Segment state010 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(state1); //ds
        // The deferred add to EDX happens here, only after the byte load has succeeded; data29 is
        // the new EDX.
        int data29 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                                                                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(proc.edx),
                                                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
        // Store address is the new EDX minus 4, which equals the original EDX: with EDX 0x1000,
        // data29 is 0x1004 and the byte goes to 0x1000.
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), data29), -4);
        // Only the low byte of EBX is replaced with the loaded byte, and the upper 24 bits keep
        // the dword from the first load; data6 reads that byte back as the value to store.
        int data215 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(data3, data);
        int data6 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(data215);
        try {
            // The byte store runs before the EAX increment here, although the increment comes
            // first in x86 order, so the handler below must commit the increment.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(state010, address, data6);
        }catch (ProcessorException err) {
            // commit the instructions completed so far, including the following inc of eax
            int data7 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax)));
            // Carry comes from the earlier ADD to EDX, because an x86 INC leaves carry unchanged;
            // proc.edx still holds the original EDX at this point, so the ADD is recomputed from
            // it.
            boolean dhf_data_7 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4),
                                                                                                ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(
                                                                                                                                                  ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(proc.edx))
                                                                                                );
            // The other five flags come from the INC applied to the saved EAX, which is the same
            // value committed to EAX below.
            boolean dhf_data_8 = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax)));
            boolean dhf_data_9 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax)));
            boolean dhf_data_10 = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax)));
            boolean dhf_data_11 = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax)));
            boolean dhf_data_12 = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax)));

            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                                                                                                            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(
                                                                                                                                                                         ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                                                                                                                                                                         data29),
                                                                                                            -4);

            proc.setOverflowFlag(dhf_data_12);
            proc.setSignFlag(dhf_data_11);
            proc.setZeroFlag(dhf_data_10);
            proc.setAuxiliaryCarryFlag(dhf_data_9);
            proc.setParityFlag(dhf_data_8);
            proc.setCarryFlag(dhf_data_7);

            // EBX includes the loaded byte in BL, since the byte load finished before the store
            // failed.
            proc.ebx = data215;

            proc.edx = data29;

            proc.eax = data7;
            // Offset 13 is the start of the store: 9 bytes, plus 3 for the byte load, plus 1 for
            // the increment.
            proc.eip += 13;
            proc.handleProtectedModeException(err);
            return x86_offset;
        }
        // EAX+1 from the saved value, computed only once the store has succeeded.
        int data7 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax)));

        Segment cs = proc.cs;
        // real_eip is the address just past the block, EIP plus its 23-byte length.
        int real_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 23);
        // Displacement of -23 from real_eip lands on the block's first byte, so a taken jump
        // repeats the whole body.
        int toff = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-23);
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(data7);
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16000);
        // The compare is done as a subtraction whose result, EAX-16000, feeds only the flags; EAX
        // keeps data7.
        int result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        // The jump needs only overflow and sign, and JL is taken when they differ: after the
        // increment, EAX 15999 gives -1 with sign set and overflow clear, so the body loops; EAX
        // 16000 gives 0 and falls through.
        boolean dhf_data_12 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
        boolean dhf_data_11 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);

        int ip;
        try {
            // The jump can throw, so the remaining compare flags and all register writes wait
            // until it returns.
            ip = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs, real_eip, toff, dhf_data_12, dhf_data_11);
        } catch (ProcessorException err) {
           // The compare and every earlier instruction have completed, so the handler commits all
           // six SUB flags and the three new registers before raising the exception.
           boolean dhf_data_7 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
           boolean dhf_data_8 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
           boolean dhf_data_9 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
           boolean dhf_data_10 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);
           ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

           proc.setOverflowFlag(dhf_data_12);

           proc.setSignFlag(dhf_data_11);

           proc.setZeroFlag(dhf_data_10);

           proc.setAuxiliaryCarryFlag(dhf_data_9);

           proc.setParityFlag(dhf_data_8);

           proc.setCarryFlag(dhf_data_7);

           proc.ebx = data215;

           proc.edx = data29;

           proc.eax = data7;

           // Offset 21 is the start of the 2-byte jump that threw, after the 5-byte compare at
           // offset 16.
           proc.eip += 21;
           proc.handleProtectedModeException(err);
           return x86_offset;
        }
        // These four compare flags are computed only after the jump has returned, both here and in
        // its handler.
        boolean dhf_data_7 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolean dhf_data_8 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
        boolean dhf_data_9 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
        boolean dhf_data_10 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        proc.setOverflowFlag(dhf_data_12);

        proc.setSignFlag(dhf_data_11);

        proc.setZeroFlag(dhf_data_10);

        proc.setAuxiliaryCarryFlag(dhf_data_9);

        proc.setParityFlag(dhf_data_8);

        proc.setCarryFlag(dhf_data_7);



        // EIP is replaced by the jump result rather than advanced by an offset like the handlers
        // do.
        proc.eip = ip;



        // After these writes proc holds the state of all seven instructions; up to here only flags
        // and EIP have changed.
        proc.ebx = data215;

        proc.edx = data29;

        proc.eax = data7;
        return x86_offset;
    }
    
    /**
     * Byte length of the seven instructions, the same 23 that execute uses for real_eip and the
     * jump displacement.
     */
    public int getX86Length(){return 23;}
    /**
     * Matches the seven distinct offsets in getPositions and x86_offset in execute.
     */
    public int getX86Count(){return 7;}

    /**
     * Microcode sequence for the block; its 38 entries pair one for one with the 38 entries of
     * getPositions.
     */
    public int[] getMicrocodes() {
        return new int[]{
            14,229,-3848,169,200,0,220,168,4,20,209,202,14,310,307,22,
            81,0,152,54,155,170,131,14,309,3,-4,66,0,152,168,16000,16,167,2,
            8,-23,105
        };
    }

    /**
     * For each microcode, the byte offset at the end of the x86 instruction it belongs to; the
     * values 6, 9, 12, 13, 16, 21 and 23 mark the seven instruction ends, and the last equals
     * getX86Length.
     */
    public int[] getPositions() {
        return new int[]{
            6,6,6,6,6,6,9,9,9,9,9,9,12,12,12,12,12,12,13,13,13,13,16,16,16,16,
            16,16,16,21,21,21,21,21,23,23,23,23
        };
    }
}
