/*
 * Runs a fixed run of six x86 instructions against a Processor in protected mode, as one block
 * covering 24 bytes of code. Register and flag values live in locals and pass through static
 * helper calls; they are written back to cpu only at an exit point. Each step that can raise a
 * ProcessorException (a dword load, a byte store, a byte load and the conditional jump) has its
 * own try. Each handler rebuilds the flags and edi that the completed instructions leave, advances
 * eip to the start of the failing instruction, and passes the exception to
 * cpu.handleProtectedModeException. The accessor methods report the same length and count, and a
 * pair of parallel arrays giving each microcode and the byte offset it belongs to.
 */
package org.rendador.dynamic;

public class FAST_PM__1214653392 extends  org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock {
    /**
     * Runs the block once and returns x86count, which is 6, whether it finishes normally or hands
     * a fault on. cpu.ecx, cpu.eax, cpu.ds and cpu.cs are only read. cpu.edi, cpu.eip and the five
     * arithmetic flags are the state written back.
     */
    @Override
    public int execute(org.rendador.emulator.processor.Processor cpu) {
        // Segment for the current access: reloaded from ds before each data access and set to cs
        // for the jump.
        org.rendador.emulator.processor.Segment seg0;
        // Main working value: in turn the ecx copy, the shifted index, the loaded dword, the byte
        // read for the test and the masked result that decides the jump.
        int reg0;
        // Offset being built for the current memory access; each access starts it afresh.
        int addr0;
        // Carries the unshifted value into the carry and overflow helpers of the shift.
        int reg2;
        // Holds the immediates: the shift count 13, and later the mask 1.
        int reg1;
        // Each flag local is assigned only just before it is written back, on every path, so none
        // is read unassigned.
        boolean cflag;
        boolean pflag;
        boolean zflag;
        boolean sflag;
        boolean oflag;
        // Next-instruction address after the jump decision; only the normal exit stores it in cpu.
        int eip;
        int edi;
        // Immediate offset handed to the jump helper; it stays separate from reg0 because reg0 is
        // still needed for the test result.
        int jumpOffset;
        // Returned on every exit, including after a fault, and equal to getX86Count().
        int x86count = 6;
        // On a fault, the state of the instructions completed so far is committed before the exception is raised.
        org.rendador.emulator.processor.Segment ds = cpu.ds;
        // ds is read from cpu once and reused for every data access, since nothing in the block
        // writes a segment register.
        seg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Starts the address with the displacement 1890448 on a zero base; later accesses pass the
        // result of MEM_RESET as the base instead.
        addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890448);
        // ecx is copied once and never written back; the handlers below reuse this copy to
        // recompute edi and the shift flags.
        int ecx = cpu.ecx;
        reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
        // First two instructions: edi takes ecx, then edi is shifted right by 13 and stored back.
        // For ecx = 73728 the shift gives 73728 >> 13 = 9.
        edi = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
        reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi);
        reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
        reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0, reg1);
        edi = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
        // Combines the shifted edi with the displacement to form the offset of the dword load.
        addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(addr0, edi);
        try {
            // Dword read through ds. A ProcessorException here means the third instruction did not
            // complete.
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (org.rendador.emulator.processor.ProcessorException ex) {
            // Fault in the dword load: the first two instructions are complete, so edi is rebuilt
            // as ecx shifted right by 13, and the shift's flags are derived before anything is
            // committed.
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
            edi = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi);
            reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0, reg1);
            edi = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
            // Each flag is read from cpu first and passed to its helper along with the shift
            // inputs, so the helper also receives the value the flag had before the shift.
            cflag = cpu.getCarryFlag();
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0);
            // reg2 is the unshifted ecx value and reg1 the count 13, each passed through its own
            // helper. The carry and overflow helpers take this pair, while the parity, zero and
            // sign helpers take the shifted result instead.
            reg2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0);
            reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
            reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1);
            cflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cflag, reg2, reg1);
            pflag = cpu.getParityFlag();
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0);
            reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0, reg1);
            reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
            reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1);
            pflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(pflag, reg0, reg1);
            zflag = cpu.getZeroFlag();
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0);
            reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0, reg1);
            reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
            reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1);
            zflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(zflag, reg0, reg1);
            sflag = cpu.getSignFlag();
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0);
            reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0, reg1);
            reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
            reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1);
            sflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(sflag, reg0, reg1);
            oflag = cpu.getOverflowFlag();
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0);
            reg2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0);
            reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
            reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1);
            oflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(oflag, reg2, reg1);
            addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890448);
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0);
            reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0, reg1);
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
            addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(addr0, reg0);
            // Commits flags, then edi, then eip. Here edi is the shifted ecx, because the failed
            // load never replaced it.
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = edi;
            // 5 is the offset where the two completed instructions end, the value getPositions
            // gives microcodes 2 to 7, so eip points at the failed load.
            cpu.eip += 5;
            cpu.handleProtectedModeException(ex);
            return x86count;
        }
        // Fourth instruction: the loaded dword becomes edi, then a byte is stored through ds at
        // edi plus ecx.
        seg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The address is cleared before it is rebuilt, so nothing from the dword load's offset
        // carries into the store's.
        addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // edi now takes the loaded dword, replacing the shifted index; every later commit writes
        // this value.
        edi = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
        addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(addr0, edi);
        // Example: with edi = 4096 and ecx = 73728, the offset passed with seg0 is 77824.
        addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(addr0, ecx);
        // The stored value comes from cpu.eax through the AL helper; eax is read directly because
        // the block never changes it.
        reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(cpu.eax);
        try {
            // A ProcessorException here means the store did not complete.
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (org.rendador.emulator.processor.ProcessorException ex) {
            // Fault in the byte store: the flags are still those of the shift, so they are rebuilt
            // as in the first handler, and edi keeps the loaded dword.
            cflag = cpu.getCarryFlag();
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0);
            reg2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0);
            reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
            reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1);
            cflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cflag, reg2, reg1);
            pflag = cpu.getParityFlag();
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0);
            reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0, reg1);
            reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
            reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1);
            pflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(pflag, reg0, reg1);
            zflag = cpu.getZeroFlag();
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0);
            reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0, reg1);
            reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
            reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1);
            zflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(zflag, reg0, reg1);
            sflag = cpu.getSignFlag();
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0);
            reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0, reg1);
            reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
            reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1);
            sflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(sflag, reg0, reg1);
            oflag = cpu.getOverflowFlag();
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0);
            reg2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0);
            reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
            reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1);
            oflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(oflag, reg2, reg1);
            addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(addr0, edi);
            addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(addr0, ecx);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = edi;
            // 12 is where the dword load ends, the offset getPositions gives microcodes 8 to 14,
            // so eip lands on the store.
            cpu.eip += 12;
            cpu.handleProtectedModeException(ex);
            return x86count;
        }
        // Fifth instruction: reads a byte through ds at the fixed offset 1889858 for the bit test.
        seg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 1889858);
        try {
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        } catch (org.rendador.emulator.processor.ProcessorException ex) {
            // Fault in the byte read: the store is complete, and the flags are still those of the
            // shift, so the same rebuild is repeated.
            cflag = cpu.getCarryFlag();
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0);
            reg2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0);
            reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
            reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1);
            cflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cflag, reg2, reg1);
            pflag = cpu.getParityFlag();
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0);
            reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0, reg1);
            reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
            reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1);
            pflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(pflag, reg0, reg1);
            zflag = cpu.getZeroFlag();
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0);
            reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0, reg1);
            reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
            reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1);
            zflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(zflag, reg0, reg1);
            sflag = cpu.getSignFlag();
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0);
            reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0, reg1);
            reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
            reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1);
            sflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(sflag, reg0, reg1);
            oflag = cpu.getOverflowFlag();
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0);
            reg2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0);
            reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
            reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1);
            oflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(oflag, reg2, reg1);
            addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 1889858);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = edi;
            // 15 is where the byte store ends (positions for microcodes 15 to 20), so eip lands on
            // the byte read.
            cpu.eip += 15;
            cpu.handleProtectedModeException(ex);
            return x86count;
        }
        // The jump uses cs rather than the data segment.
        seg0 = cpu.cs;
        // eip is first advanced by the full 24 bytes, so the jump helper gets the address after
        // the last instruction as its base.
        eip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 24);
        jumpOffset = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(29);
        // The loaded byte is masked with 1, and the zero flag of that 8-bit result decides the
        // jump. A byte of 6 gives 0 and zflag true; a byte of 7 gives 1 and zflag false.
        reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);
        reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
        // zflag is computed before the jump because the jump helper consumes it. The other four
        // test flags are derived only at the exits.
        zflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        try {
            // Returns the next eip, chosen from the base, the offset and zflag. A
            // ProcessorException from it is caught below.
            eip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg0, eip, jumpOffset, zflag);
        } catch (org.rendador.emulator.processor.ProcessorException ex) {
            // Fault in the jump: the test is complete, so the flags now come from the masked byte
            // and not from the shift. The carry and overflow helpers take no input.
            cflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            pflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
            sflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
            oflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = edi;
            // 22 is where the test ends, so eip is moved to the jump itself. The local eip, which
            // already holds the later address, is not used on this path.
            cpu.eip += 22;
            cpu.handleProtectedModeException(ex);
            return x86count;
        }
        // Normal exit: the test's flags are the ones written, since the test follows the shift and
        // replaces its flags; the shift's flags are never committed on this path.
        cflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        pflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        sflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        oflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // cpu.eip is assigned, not incremented, because the local already includes the 24-byte
        // advance and any branch.
        cpu.eip = eip;
        // edi is the loaded dword from the fourth instruction; no later step changes it.
        cpu.edi = edi;
        return x86count;
    }

    /**
     * Byte length of the covered code; matches the 24 passed to the eip update in execute and the
     * last entries of getPositions.
     */
    @Override
    public int getX86Length() {
        return 24;
    }

    /**
     * Instruction count; matches x86count returned by execute.
     */
    @Override
    public int getX86Count() {
        return 6;
    }

    /**
     * Builds a new 34-entry array on each call, so a caller can change the result without
     * affecting later calls. Some entries repeat execute's operands: index 10 holds 1890448 and
     * index 23 holds 1889858, the same displacements execute uses.
     */
    @Override
    public int[] getMicrocodes() {
        int[] codes = new int[34];
        codes[0] = 203;
        codes[1] = 206;
        codes[2] = 208;
        codes[3] = 26;
        codes[4] = 13;
        codes[5] = 96;
        codes[6] = 206;
        codes[7] = 210;
        codes[8] = 14;
        codes[9] = 229;
        codes[10] = 1890448;
        codes[11] = 334;
        codes[12] = 169;
        codes[13] = 206;
        codes[14] = 0;
        codes[15] = 34;
        codes[16] = 14;
        codes[17] = 314;
        codes[18] = 308;
        codes[19] = 66;
        codes[20] = 0;
        codes[21] = 14;
        codes[22] = 229;
        codes[23] = 1889858;
        codes[24] = 22;
        codes[25] = 26;
        codes[26] = 1;
        codes[27] = 57;
        codes[28] = 39;
        codes[29] = 0;
        codes[30] = 2;
        codes[31] = 8;
        codes[32] = 29;
        codes[33] = 45;
        return codes;
    }

    /**
     * Parallel to getMicrocodes: entry i is the byte offset within the block for microcode i. The
     * values never decrease and step through 2, 5, 12, 15, 22 and 24. Four of them, 5, 12, 15 and
     * 22, are the offsets the fault handlers in execute add to eip, and 24 is the block length.
     */
    @Override
    public int[] getPositions() {
        int[] starts = new int[34];
        starts[0] = 2;
        starts[1] = 2;
        starts[2] = 5;
        starts[3] = 5;
        starts[4] = 5;
        starts[5] = 5;
        starts[6] = 5;
        starts[7] = 5;
        starts[8] = 12;
        starts[9] = 12;
        starts[10] = 12;
        starts[11] = 12;
        starts[12] = 12;
        starts[13] = 12;
        starts[14] = 12;
        starts[15] = 15;
        starts[16] = 15;
        starts[17] = 15;
        starts[18] = 15;
        starts[19] = 15;
        starts[20] = 15;
        starts[21] = 22;
        starts[22] = 22;
        starts[23] = 22;
        starts[24] = 22;
        starts[25] = 22;
        starts[26] = 22;
        starts[27] = 22;
        starts[28] = 22;
        starts[29] = 22;
        starts[30] = 24;
        starts[31] = 24;
        starts[32] = 24;
        starts[33] = 24;
        return starts;
    }

    /**
     * Lists the block's toString, then one line per microcode as index, colon and value, so the
     * first entry line reads 0: 203. Positions are not included.
     */
    @Override
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        // Calls getMicrocodes, which builds a new array each time, so the listing always reflects
        // its current contents.
        int[] codes = this.getMicrocodes();
        for (int i = 0; i < codes.length; i++) {
            builder.append(i).append(": ").append(codes[i]).append('\n');
        }
        return builder.toString();
    }
}
