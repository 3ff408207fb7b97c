/*
 * Runs a fixed, straight-line block of 23 emulated steps against a Processor in protected mode,
 * then decides a backward loop branch. Bytes are read from DS at offsets from EDX and written to
 * DS at matching offsets from EAX, each one passing through the ECX value built by
 * ecx_nef_STORE0_CL_ecx_reg0. Add steps on EDX, EAX and EBX are interleaved with the copies. Every
 * register value stays in a local until a commit point. The normal end writes EIP, the registers
 * and six flags. Each ProcessorException path writes only what was done before the failing step,
 * moves EIP to that step and hands off to the processor. The getters describe the same block: its
 * byte length, its step count and two equal-length tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * One block object whose execute method does the work, and whose getters report the block's
 * figures. The length 0x42 (66) is the amount execute adds to EIP before branching. The count 0x17
 * (23) is the value execute returns on every path. execute keeps no state in fields, so each call
 * starts again from the live registers of the Processor it is given.
 */
public class FAST_PM__1502212894 extends ProtectedModeTemplateBlock {

    // Copies bytes from DS:[EDX+n] to DS:[EAX+n] through CL, steps EDX and EAX by 80 and EBX by 2,
    // then branches back while EBX - 16 is less than zero. On a fault the registers and flags
    // written so far are committed before the exception is handed to the processor.
    public int execute(final Processor processor) {
        // Returned unchanged on every exit, including each fault path. A fault therefore reports
        // the same 23 as a full run. It equals getX86Count, so changing the number of steps means
        // changing both places.
        int count = 23;
        Segment ds;
        // processor.ds is read once into ds. Every later access passes that same reference back
        // through seg0_nef_LOAD_SEG_DS_ds to get its segment. A change to processor.ds made inside
        // this method would not be seen by later steps.
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = processor.ds);
        int edx;
        // edx is a local snapshot of processor.edx taken here. Every EDX-based address below is
        // built from this snapshot or from values derived from it, never from the processor field
        // again. The field is only written at a commit point.
        int addr0_nef_ADDR_EDX_addr0_edx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0,
                edx = processor.edx);
        int byte0;
        // First step, a read of the byte at DS:[EDX+0]. Nothing has been computed yet that needs
        // saving.
        try {
            byte0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment,
                    addr0_nef_ADDR_EDX_addr0_edx);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, edx);
            // A fault on the very first step commits no registers or flags. EIP stays at the block
            // start (offset 0), so the handler sees the state exactly as it was on entry.
            processor.eip += 0;
            // The exception is handed over only after EIP has been set. The method then returns at
            // once with count, so no later step runs.
            processor.handleProtectedModeException(e);
            return count;
        }
        Segment segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int eax;
        // eax is a local snapshot of processor.eax. The address is the MEM_RESET base combined
        // with eax, giving DS:[EAX+0] as the target of the first write.
        int addr0_nef_ADDR_EAX_addr0_eax = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eax = processor.eax);
        int ecx_nef_STORE0_CL_ecx_reg0;
        // The new ECX is derived from the live processor.ecx and byte0. Each later copy feeds the
        // previous derived ECX value into ecx_nef_STORE0_CL_ecx_reg0, so the ECX values form a
        // chain. reg0_nef_LOAD0_CL_ecx then extracts the value that gets written.
        int reg0_nef_LOAD0_CL_ecx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(ecx_nef_STORE0_CL_ecx_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(processor.ecx,
                byte0));
        try {
            // Memory writes go straight through to the segment. A store that succeeds here stays
            // in memory even if a later step faults, because only registers and flags are held
            // back in locals.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(segment1,
                    addr0_nef_ADDR_EAX_addr0_eax, reg0_nef_LOAD0_CL_ecx);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    eax);
            // The store at offset 2 failed, but the load into ECX before it had finished. So the
            // derived ECX is committed and EIP points at the store, not at the load.
            processor.ecx = ecx_nef_STORE0_CL_ecx_reg0;
            processor.eip += 2;
            processor.handleProtectedModeException(e);
            return count;
        }
        Segment segment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Second pair of the copy: read at EDX plus the immediate 1. For example, with EDX =
        // 0x1000 the byte comes from DS:0x1001.
        int addr0_nef_ADDR_IB_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edx), 1);
        int byte1;
        try {
            byte1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment2,
                    addr0_nef_ADDR_IB_addr0_immediate);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edx), 1);
            // A failed read leaves the ECX from the previous completed copy in place
            // (ecx_nef_STORE0_CL_ecx_reg0). The ECX that this read would have produced is never
            // built.
            processor.ecx = ecx_nef_STORE0_CL_ecx_reg0;
            processor.eip += 4;
            processor.handleProtectedModeException(e);
            return count;
        }
        Segment segment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Write target EAX plus 1, the partner of the EDX+1 read just above.
        int addr0_nef_ADDR_IB_addr0_immediate1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eax), 1);
        int ecx_nef_STORE0_CL_ecx_reg01;
        // Chains from ecx_nef_STORE0_CL_ecx_reg0, the result of the first copy, so the second
        // derived ECX includes both steps.
        int reg0_nef_LOAD0_CL_ecx1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(ecx_nef_STORE0_CL_ecx_reg01 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_nef_STORE0_CL_ecx_reg0,
                byte1));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(segment3,
                    addr0_nef_ADDR_IB_addr0_immediate1, reg0_nef_LOAD0_CL_ecx1);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    eax), 1);
            processor.ecx = ecx_nef_STORE0_CL_ecx_reg01;
            // The offsets passed to eip in the fault paths rise with the step order: 0, 2, 4, 7,
            // 10, and so on. Each one is where the failing step begins inside the block.
            processor.eip += 7;
            processor.handleProtectedModeException(e);
            return count;
        }
        Segment segment4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Third copy reads EDX+2. The addressing pattern from here on repeats: MEM_RESET base,
        // plus the captured register, plus a byte immediate.
        int addr0_nef_ADDR_IB_addr0_immediate2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edx), 2);
        int byte2;
        try {
            byte2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment4,
                    addr0_nef_ADDR_IB_addr0_immediate2);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edx), 2);
            processor.ecx = ecx_nef_STORE0_CL_ecx_reg01;
            processor.eip += 10;
            processor.handleProtectedModeException(e);
            return count;
        }
        Segment segment5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Write target EAX+2. It pairs with the EDX+2 read and uses the third derived ECX.
        int addr0_nef_ADDR_IB_addr0_immediate3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eax), 2);
        int ecx_nef_STORE0_CL_ecx_reg02;
        int reg0_nef_LOAD0_CL_ecx2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(ecx_nef_STORE0_CL_ecx_reg02 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_nef_STORE0_CL_ecx_reg01,
                byte2));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(segment5,
                    addr0_nef_ADDR_IB_addr0_immediate3, reg0_nef_LOAD0_CL_ecx2);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    eax), 2);
            processor.ecx = ecx_nef_STORE0_CL_ecx_reg02;
            // Fault at the EAX+2 store. The ECX from the EDX+2 load is committed because that load
            // completed.
            processor.eip += 13;
            processor.handleProtectedModeException(e);
            return count;
        }
        Segment segment6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Fourth copy reads EDX+3, the last of the first group of four consecutive bytes.
        int addr0_nef_ADDR_IB_addr0_immediate4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edx), 3);
        int byte3;
        try {
            byte3 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment6,
                    addr0_nef_ADDR_IB_addr0_immediate4);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edx), 3);
            processor.ecx = ecx_nef_STORE0_CL_ecx_reg02;
            processor.eip += 16;
            processor.handleProtectedModeException(e);
            return count;
        }
        Segment segment7 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Write target EAX+3, closing the first group of four consecutive bytes.
        int addr0_nef_ADDR_IB_addr0_immediate5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eax), 3);
        int ecx_nef_STORE0_CL_ecx_reg03;
        int reg0_nef_LOAD0_CL_ecx3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(ecx_nef_STORE0_CL_ecx_reg03 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_nef_STORE0_CL_ecx_reg02,
                byte3));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(segment7,
                    addr0_nef_ADDR_IB_addr0_immediate5, reg0_nef_LOAD0_CL_ecx3);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    eax), 3);
            processor.ecx = ecx_nef_STORE0_CL_ecx_reg03;
            processor.eip += 19;
            processor.handleProtectedModeException(e);
            return count;
        }
        Segment segment8 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The displacement jumps to 80 for a second group. For example, with EDX = 0x1000 this
        // read hits DS:0x1050, still using the unmodified EDX snapshot.
        int addr0_nef_ADDR_IB_addr0_immediate6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edx), 80);
        int byte80;
        try {
            byte80 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment8,
                    addr0_nef_ADDR_IB_addr0_immediate6);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edx), 80);
            processor.ecx = ecx_nef_STORE0_CL_ecx_reg03;
            processor.eip += 22;
            processor.handleProtectedModeException(e);
            return count;
        }
        Segment segment9 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Write target EAX+80. The add steps have not run yet, so the original EAX snapshot is
        // still the base.
        int addr0_nef_ADDR_IB_addr0_immediate7 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eax), 80);
        int ecx_nef_STORE0_CL_ecx_reg04;
        int reg0_nef_LOAD0_CL_ecx4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(ecx_nef_STORE0_CL_ecx_reg04 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_nef_STORE0_CL_ecx_reg03,
                byte80));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(segment9,
                    addr0_nef_ADDR_IB_addr0_immediate7, reg0_nef_LOAD0_CL_ecx4);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    eax), 80);
            processor.ecx = ecx_nef_STORE0_CL_ecx_reg04;
            processor.eip += 25;
            processor.handleProtectedModeException(e);
            return count;
        }
        Segment segment10 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Read at EDX+81, the second byte of the group at offset 80.
        int addr0_nef_ADDR_IB_addr0_immediate8 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edx), 81);
        int byte81;
        try {
            byte81 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment10,
                    addr0_nef_ADDR_IB_addr0_immediate8);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edx), 81);
            processor.ecx = ecx_nef_STORE0_CL_ecx_reg04;
            processor.eip += 28;
            processor.handleProtectedModeException(e);
            return count;
        }
        Segment segment11 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Write target EAX+81. A fault here is the first one that has to commit a completed add
        // step as well as ECX.
        int addr0_nef_ADDR_IB_addr0_immediate9 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eax), 81);
        int ecx_nef_STORE0_CL_ecx_reg05;
        int reg0_nef_LOAD0_CL_ecx5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(ecx_nef_STORE0_CL_ecx_reg05 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_nef_STORE0_CL_ecx_reg04,
                byte81));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(segment11,
                    addr0_nef_ADDR_IB_addr0_immediate9, reg0_nef_LOAD0_CL_ecx5);
        } catch (ProcessorException e) {
            // By offset 34 the block has already added 80 to EDX, even though the local edx is
            // still the original. The path recomputes edx+80 here so the committed EDX matches
            // what the block has done. Example: EDX 0x1000 becomes 0x1050.
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)));
            // Each flag helper gets the add result, the immediate 80 and the original EDX,
            // whichever it needs. The six values are recomputed in this path because the normal
            // path only computes flags later, from the compare.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    eax), 81);
            // These six flags are the ones left by the add to EDX, the last flag-writing step
            // before offset 34. The setter order does not matter, because each writes a separate
            // flag.
            processor.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            processor.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            processor.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            processor.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            processor.edx = faultEdx;
            processor.ecx = ecx_nef_STORE0_CL_ecx_reg05;
            // EIP moves to offset 34, the failing store. EDX, ECX and the flags now hold what the
            // completed steps left.
            processor.eip += 34;
            processor.handleProtectedModeException(e);
            return count;
        }
        Segment segment12 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edx_nef_STORE0_EDX_reg0;
        // edx_nef_STORE0_EDX_reg0 = EDX+80 is kept, because every later EDX address is built from
        // it. The read at +2 reaches EDX+82 in terms of the original register. Example: 0x1000
        // becomes 0x1050, and the read hits 0x1052.
        int addr0_nef_ADDR_IB_addr0_immediate10 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)))), 2);
        int byte82;
        try {
            byte82 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment12,
                    addr0_nef_ADDR_IB_addr0_immediate10);
        } catch (ProcessorException e) {
            // At offset 40 a second add step, 80 to EAX, has completed after the EDX add. The
            // flags are therefore recomputed from the EAX add, which replaces the flags of the
            // earlier add.
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)));
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax)));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax)));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edx_nef_STORE0_EDX_reg0), 2);
            processor.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            processor.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            processor.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            processor.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            // The EDX committed here is the stored EDX+80 value and is not recomputed. It stays
            // consistent with the address that was being read.
            processor.edx = edx_nef_STORE0_EDX_reg0;
            processor.ecx = ecx_nef_STORE0_CL_ecx_reg05;
            processor.eax = faultEax;
            // EIP moves to offset 40, the failing read at EDX+82, with EAX, EDX and ECX all
            // advanced past their completed steps.
            processor.eip += 40;
            processor.handleProtectedModeException(e);
            return count;
        }
        Segment segment13 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int eax_nef_STORE0_EAX_reg0;
        // eax_nef_STORE0_EAX_reg0 = EAX+80 becomes the new base for EAX addressing. The write at
        // +2 reaches EAX+82, the partner of the EDX+82 read.
        int addr0_nef_ADDR_IB_addr0_immediate11 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)))), 2);
        int ecx_nef_STORE0_CL_ecx_reg06;
        int reg0_nef_LOAD0_CL_ecx6 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(ecx_nef_STORE0_CL_ecx_reg06 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_nef_STORE0_CL_ecx_reg05,
                byte82));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(segment13,
                    addr0_nef_ADDR_IB_addr0_immediate11, reg0_nef_LOAD0_CL_ecx6);
        } catch (ProcessorException e) {
            // At offset 46 an add of 2 to EBX has completed. processor.ebx is read directly,
            // because EBX was never snapshotted and no path writes it before a commit. The field
            // still holds the entry value. Example: EBX 6 becomes 8.
            int faultEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx)));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx)));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    eax_nef_STORE0_EAX_reg0), 2);
            // The flags here come from the EBX add, the most recent flag-writing step before the
            // failing store.
            processor.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            processor.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            processor.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            processor.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            // All four registers are committed together, because by offset 46 adds to EBX, EDX and
            // EAX and the ECX copies have all completed.
            processor.ebx = faultEbx;
            processor.edx = edx_nef_STORE0_EDX_reg0;
            processor.ecx = ecx_nef_STORE0_CL_ecx_reg06;
            processor.eax = eax_nef_STORE0_EAX_reg0;
            processor.eip += 46;
            processor.handleProtectedModeException(e);
            return count;
        }
        Segment segment14 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Read at the stored EDX+80 plus 3, which is EDX+83 in terms of the original register.
        int addr0_nef_ADDR_IB_addr0_immediate12 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edx_nef_STORE0_EDX_reg0), 3);
        int byte83;
        try {
            byte83 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment14,
                    addr0_nef_ADDR_IB_addr0_immediate12);
        } catch (ProcessorException e) {
            // At offset 52 a second add of 80 to EAX has completed, so the committed EAX is the
            // original plus 160. The flags come from this second EAX add, not from the EBX add.
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)));
            // EBX is again rebuilt from the untouched processor.ebx plus 2, the same value as in
            // the previous fault path.
            int faultEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0)));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0)));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edx_nef_STORE0_EDX_reg0), 3);
            processor.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            processor.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            processor.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            processor.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            processor.ebx = faultEbx;
            processor.edx = edx_nef_STORE0_EDX_reg0;
            processor.ecx = ecx_nef_STORE0_CL_ecx_reg06;
            processor.eax = faultEax;
            // EIP moves to offset 52. The committed EAX (original plus 160) already includes an
            // add that comes after the read of EDX+83.
            processor.eip += 52;
            processor.handleProtectedModeException(e);
            return count;
        }
        Segment segment15 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int eax_nef_STORE0_EAX_reg01;
        // eax_nef_STORE0_EAX_reg01 is EAX+160, and the displacement -77 brings the write back to
        // EAX+83. Example: EAX 0x2000 gives 0x20A0, then 0x20A0 - 77 = 0x2053, the partner of the
        // EDX+83 read.
        int addr0_nef_ADDR_IB_addr0_immediate13 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)))), -77);
        int ecx_nef_STORE0_CL_ecx_reg07;
        // This is the last link in the ECX chain. ecx_nef_STORE0_CL_ecx_reg07 is the ECX value
        // every later path commits.
        int reg0_nef_LOAD0_CL_ecx7 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(ecx_nef_STORE0_CL_ecx_reg07 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_nef_STORE0_CL_ecx_reg06,
                byte83));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(segment15,
                    addr0_nef_ADDR_IB_addr0_immediate13, reg0_nef_LOAD0_CL_ecx7);
        } catch (ProcessorException e) {
            // At offset 58 a second add of 80 to EDX has completed, so EDX becomes the original
            // plus 160. The flags come from this EDX add.
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)));
            int faultEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0)));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0)));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    eax_nef_STORE0_EAX_reg01), -77);
            processor.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            processor.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            processor.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            processor.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            processor.ebx = faultEbx;
            processor.edx = faultEdx;
            processor.ecx = ecx_nef_STORE0_CL_ecx_reg07;
            processor.eax = eax_nef_STORE0_EAX_reg01;
            // EIP moves to offset 58, the failing write at EAX+83. All four registers are past
            // their final adds.
            processor.eip += 58;
            processor.handleProtectedModeException(e);
            return count;
        }
        // Final EDX value for the normal path: the first EDX+80 plus 80 more, which is the
        // original plus 160. Example: 0x1000 gives 0x10A0.
        int edx_nef_STORE0_EDX_reg01 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)));
        // Final EBX: the entry value plus 2, read once more from the still-untouched
        // processor.ebx.
        int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
        Segment cs = processor.cs;
        // Gives EIP plus 66, the block length, the address just past the block. The branch below
        // is given this value as its fall-through point.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip,
                66);
        // Branch displacement -66. Added to EIP+66 it lands on EIP+0, so a taken branch starts the
        // same block again.
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-66);
        int reg0_nef_LOAD0_EBX_ebx;
        int reg1_nef_LOAD1_ID_immediate;
        int reg0_nef_SUB_reg0_reg1;
        int reg2_nef_SUB_reg0;
        // A subtract of the immediate 16 from the new EBX, whose result is used only for flags.
        // EBX itself is not changed by it. The overflow flag is computed from the result, 16 and
        // the new EBX.
        boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0),
                reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16)),
                reg1_nef_LOAD1_ID_immediate,
                reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBX_ebx));
        // The sign flag comes from the subtract result. Together with the overflow flag it is all
        // the branch needs.
        boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        int eip_nef_JL_O8_cs_eip_reg0_oflag_sflag;
        try {
            // A jump-if-less decision: taken when the sign and overflow flags differ. Example: EBX
            // 0 on entry gives 2, and 2 - 16 = -14 sets sign with no overflow, so the branch is
            // taken. EBX 14 gives 16, and 16 - 16 = 0 clears both, so control falls through to
            // EIP+66.
            eip_nef_JL_O8_cs_eip_reg0_oflag_sflag = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2,
                    sflag_nef_SUB_O32_FLAGS_reg0);
        } catch (ProcessorException e) {
            // The branch step starts at offset 64 and may throw. All earlier steps have completed,
            // so EDX is recomputed as the original plus 160, the same as edx_nef_STORE0_EDX_reg01.
            int edx_nef_STORE0_EDX_reg02 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80)));
            // The remaining four flags of the subtract are computed here, because the fault path
            // must leave all six flags as the subtract set them.
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0,
                    reg1_nef_LOAD1_ID_immediate);
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
            boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // In both the fault path and the normal path, the subtract is the last flag-writing
            // step. So all six flags come from it, not from any add.
            processor.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            processor.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            processor.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            processor.ebx = ebx_nef_STORE0_EBX_reg0;
            processor.edx = edx_nef_STORE0_EDX_reg02;
            processor.ecx = ecx_nef_STORE0_CL_ecx_reg07;
            processor.eax = eax_nef_STORE0_EAX_reg01;
            // EIP moves to offset 64, the branch itself. The full register state of the block is
            // committed, because only the branch failed.
            processor.eip += 64;
            processor.handleProtectedModeException(e);
            return count;
        }
        // Carry uses the new EBX and 16, in that order, matching the subtract new EBX minus 16.
        boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0,
                reg1_nef_LOAD1_ID_immediate);
        boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
        boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // The flags are committed from the subtract before the other registers. The order among
        // these field writes does not matter, because nothing is read back before return.
        processor.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
        processor.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
        processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        processor.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
        processor.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
        // This is the only place on the success path that writes processor registers. EIP receives
        // either the block start or EIP+66. The registers receive EBX+2, EDX+160, the final ECX
        // and EAX+160.
        processor.eip = eip_nef_JL_O8_cs_eip_reg0_oflag_sflag;
        processor.ebx = ebx_nef_STORE0_EBX_reg0;
        processor.edx = edx_nef_STORE0_EDX_reg01;
        processor.ecx = ecx_nef_STORE0_CL_ecx_reg07;
        processor.eax = eax_nef_STORE0_EAX_reg01;
        return count;
    }

    /**
     * Reports 0x42 (66) bytes, the same figure execute uses for the fall-through address and the
     * -66 branch displacement.
     */
    public int getX86Length() {
        return 0x42;
    }

    /**
     * Reports 0x17 (23), the same value execute returns as count.
     */
    public int getX86Count() {
        return 0x17;
    }

    /**
     * Builds a new 147-entry array on every call, so callers may change their copy without
     * affecting later calls. The values are kept as they stand.
     */
    public int[] getMicrocodes() {
        return new int[] {
            0x0000000e, 0x00000135, 0x00000016,
            0x0000005e, 0x00000000, 0x00000089,
            0x0000000e, 0x00000133, 0x00000042,
            0x00000000, 0x0000000e, 0x00000135,
            0x00000003, 0x00000001, 0x00000016,
            0x0000005e, 0x00000000, 0x00000089,
            0x0000000e, 0x00000133, 0x00000003,
            0x00000001, 0x00000042, 0x00000000,
            0x0000000e, 0x00000135, 0x00000003,
            0x00000002, 0x00000016, 0x0000005e,
            0x00000000, 0x00000089, 0x0000000e,
            0x00000133, 0x00000003, 0x00000002,
            0x00000042, 0x00000000, 0x0000000e,
            0x00000135, 0x00000003, 0x00000003,
            0x00000016, 0x0000005e, 0x00000000,
            0x00000089, 0x0000000e, 0x00000133,
            0x00000003, 0x00000003, 0x00000042,
            0x00000000, 0x0000000e, 0x00000135,
            0x00000003, 0x00000050, 0x00000016,
            0x0000005e, 0x00000000, 0x00000089,
            0x0000000e, 0x00000133, 0x00000003,
            0x00000050, 0x00000042, 0x00000000,
            0x0000000e, 0x00000135, 0x00000003,
            0x00000051, 0x00000016, 0x0000005e,
            0x00000000, 0x000000dc, 0x000000a8,
            0x00000050, 0x00000014, 0x000000d1,
            0x000000ca, 0x00000089, 0x0000000e,
            0x00000133, 0x00000003, 0x00000051,
            0x00000042, 0x00000000, 0x00000098,
            0x000000a8, 0x00000050, 0x00000014,
            0x0000009b, 0x000000ca, 0x0000000e,
            0x00000135, 0x00000003, 0x00000002,
            0x00000016, 0x0000005e, 0x00000000,
            0x000000c7, 0x000000a8, 0x00000002,
            0x00000014, 0x000000c8, 0x000000ca,
            0x00000089, 0x0000000e, 0x00000133,
            0x00000003, 0x00000002, 0x00000042,
            0x00000000, 0x00000098, 0x000000a8,
            0x00000050, 0x00000014, 0x0000009b,
            0x000000ca, 0x0000000e, 0x00000135,
            0x00000003, 0x00000003, 0x00000016,
            0x0000005e, 0x00000000, 0x000000dc,
            0x000000a8, 0x00000050, 0x00000014,
            0x000000d1, 0x000000ca, 0x00000089,
            0x0000000e, 0x00000133, 0x00000003,
            0xffffffb3, 0x00000042, 0x00000000,
            0x000000c7, 0x000000a8, 0x00000010,
            0x00000010, 0x000000a7, 0x00000002,
            0x00000008, 0xffffffbe, 0x00000069,
        };
    }

    /**
     * Also 147 entries, as many as getMicrocodes. The values never decrease, running from 2 to
     * 0x42, and the last equals getX86Length. There are 23 distinct values, matching getX86Count.
     * Every nonzero EIP offset used in execute's fault paths, 2 through 64, is among them.
     */
    public int[] getPositions() {
        return new int[] {
            0x00000002, 0x00000002, 0x00000002,
            0x00000002, 0x00000002, 0x00000004,
            0x00000004, 0x00000004, 0x00000004,
            0x00000004, 0x00000007, 0x00000007,
            0x00000007, 0x00000007, 0x00000007,
            0x00000007, 0x00000007, 0x0000000a,
            0x0000000a, 0x0000000a, 0x0000000a,
            0x0000000a, 0x0000000a, 0x0000000a,
            0x0000000d, 0x0000000d, 0x0000000d,
            0x0000000d, 0x0000000d, 0x0000000d,
            0x0000000d, 0x00000010, 0x00000010,
            0x00000010, 0x00000010, 0x00000010,
            0x00000010, 0x00000010, 0x00000013,
            0x00000013, 0x00000013, 0x00000013,
            0x00000013, 0x00000013, 0x00000013,
            0x00000016, 0x00000016, 0x00000016,
            0x00000016, 0x00000016, 0x00000016,
            0x00000016, 0x00000019, 0x00000019,
            0x00000019, 0x00000019, 0x00000019,
            0x00000019, 0x00000019, 0x0000001c,
            0x0000001c, 0x0000001c, 0x0000001c,
            0x0000001c, 0x0000001c, 0x0000001c,
            0x0000001f, 0x0000001f, 0x0000001f,
            0x0000001f, 0x0000001f, 0x0000001f,
            0x0000001f, 0x00000022, 0x00000022,
            0x00000022, 0x00000022, 0x00000022,
            0x00000022, 0x00000025, 0x00000025,
            0x00000025, 0x00000025, 0x00000025,
            0x00000025, 0x00000025, 0x00000028,
            0x00000028, 0x00000028, 0x00000028,
            0x00000028, 0x00000028, 0x0000002b,
            0x0000002b, 0x0000002b, 0x0000002b,
            0x0000002b, 0x0000002b, 0x0000002b,
            0x0000002e, 0x0000002e, 0x0000002e,
            0x0000002e, 0x0000002e, 0x0000002e,
            0x00000031, 0x00000031, 0x00000031,
            0x00000031, 0x00000031, 0x00000031,
            0x00000031, 0x00000034, 0x00000034,
            0x00000034, 0x00000034, 0x00000034,
            0x00000034, 0x00000037, 0x00000037,
            0x00000037, 0x00000037, 0x00000037,
            0x00000037, 0x00000037, 0x0000003a,
            0x0000003a, 0x0000003a, 0x0000003a,
            0x0000003a, 0x0000003a, 0x0000003d,
            0x0000003d, 0x0000003d, 0x0000003d,
            0x0000003d, 0x0000003d, 0x0000003d,
            0x00000040, 0x00000040, 0x00000040,
            0x00000040, 0x00000040, 0x00000042,
            0x00000042, 0x00000042, 0x00000042,
        };
    }
}
