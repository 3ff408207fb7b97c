/*
 * Runs a fixed block of eleven instructions, 38 bytes long, against a protected-mode Processor in
 * one call. It chains static helpers of ProtectedModeUCodeStaticMethods for segment loads, address
 * arithmetic, memory reads and writes, stack pops, 16-bit subtract flags and a conditional jump.
 * Registers read from cpu are copied into locals at the start, and each step's result stays in a
 * local, so cpu changes only when the last step succeeds. Each memory access and the final jump
 * sit in their own try block. When one throws ProcessorException, the catch commits only the
 * registers that earlier steps finished, moves eip to the faulting step's offset and passes the
 * exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

/**
 * The behaviour is fixed: execute is straight-line code with no loops, and the other methods
 * return constants that must stay consistent with it, such as 38 for the EIP update and 11 for
 * localx86Count.
 */
public class FAST_PM__2020657879 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock
    
{

    /**
     * Returns 11 on every path, whether it succeeds or faults, so the return value does not tell
     * the caller how many steps finished; a fault is reported through
     * cpu.handleProtectedModeException instead. cpu.eip must hold the block's start on entry,
     * because every fault offset and the jump's nextEip are added to it.
     */
    public int execute(org.rendador.emulator.processor.Processor cpu)
    {
        // seg0, addr0, reg0 and reg1 are scratch slots shared by all steps; every step sets seg0
        // and addr0 again before its access, but reg1 keeps a value across steps, and later
        // catches depend on that.
        org.rendador.emulator.processor.Segment seg0 = null;
        int reg0 = 0;
        int reg1 = 0;
        boolean zflag = false;
        int addr0 = 0;
        org.rendador.emulator.processor.ProcessorException exception;
        // Same value as getX86Count, and returned by every exit.
        int localx86Count = 11;

org.rendador.emulator.processor.Segment ss;
// ss is read from cpu once and reused by every later stack read and pop rather than read again.
seg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = cpu.ss);
int ebp;
// Step at offset 0: the address is built from ebp by the BP helper, the IB helper with 42 and then
// MASK16, and is read as a dword from ss; ebp is captured here and reused for every later
// ss-relative address.
addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp = cpu.ebp), 42));
try
{
    reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
}
catch (org.rendador.emulator.processor.ProcessorException _ee_)
{
    exception = _ee_;
    org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), 42));
    // No step has finished yet, so only eip moves, by 0, and no register is committed.
    cpu.eip = cpu.eip + 0;
    cpu.handleProtectedModeException(exception);
    return localx86Count;
}

// loaded holds the value meant for ebx; the next step assigns ebx from it.
int loaded = reg0;
int esp = cpu.esp;
org.rendador.emulator.processor.Segment ds;
int ebx;
try
{
    // Step at offset 4 reads the pop from ss at the original esp before anything is stored. Java
    // evaluates arguments left to right, so ds and ebx are assigned inside the argument list
    // before the address (ebx with IB -4) is built and the popped dword is written there.
    int popped = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp);
    org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loaded)), -4), popped);
}
catch (org.rendador.emulator.processor.ProcessorException _ee_)
{
    exception = _ee_;
    int ebxOnFault = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loaded);
    org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    // A fault here commits only ebx, from the finished offset-0 step; esp keeps its old value
    // because this pop does not count as done.
    cpu.ebx = ebxOnFault;
    cpu.eip = cpu.eip + 4;
    cpu.handleProtectedModeException(exception);
    return localx86Count;
}

// Step at offset 9: a dword is read from ss at ebp with IB 30 and MASK16, using the ss and ebp
// captured at the start.
seg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), 30));
try
{
    reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
}
catch (org.rendador.emulator.processor.ProcessorException _ee_)
{
    exception = _ee_;
    // From this step on, a fault commits esp as the value after one pop. That value is computed
    // again from the original esp, not kept from the offset-4 step.
    int espOnFault = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
    org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), 30));
    cpu.esp = espOnFault;
    cpu.ebx = ebx;
    cpu.eip = cpu.eip + 9;
    cpu.handleProtectedModeException(exception);
    return localx86Count;
}

// The dword just read becomes eax for the offset-9 step and is read back into reg0 as the value
// that the offset-13 step stores at ds:ebx.
reg1 = reg0;
seg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx);
int eax;
reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg1));
try
{
    // Step at offset 13 writes to ds at ebx, using the ds captured at offset 4, which is not read
    // from cpu again.
    org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, reg0);
}
catch (org.rendador.emulator.processor.ProcessorException _ee_)
{
    exception = _ee_;
    int espOnFault = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
    org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx);
    cpu.esp = espOnFault;
    cpu.ebx = ebx;
    cpu.eax = eax;
    // eax is committed because the load at offset 9 finished; only this store is left unfinished.
    cpu.eip = cpu.eip + 13;
    cpu.handleProtectedModeException(exception);
    return localx86Count;
}

seg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), 34));
try
{
    // Step at offset 17: a word is read from ss at ebp with IB 34 and MASK16.
    reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
}
catch (org.rendador.emulator.processor.ProcessorException _ee_)
{
    exception = _ee_;
    int espOnFault = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
    org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), 34));
    cpu.esp = espOnFault;
    cpu.ebx = ebx;
    cpu.eax = eax;
    // For example, with cpu.eip at 0x1000 on entry, a fault in this read leaves eip at 0x1011
    // (0x1000 + 17).
    cpu.eip = cpu.eip + 17;
    cpu.handleProtectedModeException(exception);
    return localx86Count;
}

reg1 = reg0;
seg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 4);
int eaxWord;
// The AX helper combines the previous eax with the word in reg1 to form eaxWord, which is both the
// value committed on a fault and the value read back for the store.
reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxWord = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, reg1));
try
{
    // Step at offset 20 writes a word to ds at ebx with IB 4.
    org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0, addr0, reg0);
}
catch (org.rendador.emulator.processor.ProcessorException _ee_)
{
    exception = _ee_;
    int espOnFault = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
    org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 4);
    cpu.esp = espOnFault;
    cpu.ebx = ebx;
    cpu.eax = eaxWord;
    // For example, with cpu.eip at 0x1000 on entry, a fault in this store leaves eip at 0x1014
    // (0x1000 + 20).
    cpu.eip = cpu.eip + 20;
    cpu.handleProtectedModeException(exception);
    return localx86Count;
}

seg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), 40));
try
{
    // Step at offset 24: a word is read from ss at ebp with IB 40 and MASK16.
    reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
}
catch (org.rendador.emulator.processor.ProcessorException _ee_)
{
    exception = _ee_;
    int espOnFault = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
    org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), 40));
    cpu.esp = espOnFault;
    cpu.ebx = ebx;
    cpu.eax = eaxWord;
    cpu.eip = cpu.eip + 24;
    cpu.handleProtectedModeException(exception);
    return localx86Count;
}

reg1 = reg0;
seg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 10);
// The eax produced here is not kept in a local. This catch and the catch after the next pop
// rebuild it with the same call on eaxWord and reg1, which gives the same eax only while reg1
// stays unchanged until offset 33 reads into it.
reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxWord, reg1));
try
{
    org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0, addr0, reg0);
}
catch (org.rendador.emulator.processor.ProcessorException _ee_)
{
    exception = _ee_;
    // Rebuilt from eaxWord and reg1 exactly as in the step above, so the committed eax matches
    // what the finished load at offset 24 produced.
    int eaxOnFault = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxWord, reg1);
    int espOnFault = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
    org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 10);
    cpu.esp = espOnFault;
    cpu.ebx = ebx;
    cpu.eax = eaxOnFault;
    cpu.eip = cpu.eip + 27;
    cpu.handleProtectedModeException(exception);
    return localx86Count;
}

// Step at offset 31 starts from the esp after the first pop. poppedEsp is both the esp committed
// if this pop faults and the base for the second pop.
int poppedEsp = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
try
{
    // This pop uses the A16 helper variant, unlike the first. Its result later replaces eax
    // completely, so the final eax does not keep the AX writes of the three word steps.
    reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A16_ss_esp(ss, poppedEsp);
}
catch (org.rendador.emulator.processor.ProcessorException _ee_)
{
    exception = _ee_;
    // A fault in the second pop commits the eax left by offset 24 and the esp after the first pop
    // only.
    int eaxOnFault = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxWord, reg1);
    org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    cpu.esp = poppedEsp;
    cpu.ebx = ebx;
    cpu.eax = eaxOnFault;
    cpu.eip = cpu.eip + 31;
    cpu.handleProtectedModeException(exception);
    return localx86Count;
}

// popped holds the value meant for eax; reg0 is reused by the subtraction below, so the popped
// value must be saved before that.
int popped = reg0;
seg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), 6));
try
{
    // Step at offset 33: a word is read from ss at ebp with IB 6 into reg1, which is the
    // subtrahend of the 16-bit subtraction below.
    reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(seg0, addr0);
}
catch (org.rendador.emulator.processor.ProcessorException _ee_)
{
    exception = _ee_;
    int eaxOnFault = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(popped);
    // The second pop has finished, so esp is committed as its result from poppedEsp, using the
    // same call that later produces espFinal.
    int espOnFault = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A16_ss_esp(ss, poppedEsp));
    org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), 6));
    cpu.esp = espOnFault;
    cpu.ebx = ebx;
    cpu.eax = eaxOnFault;
    cpu.eip = cpu.eip + 33;
    cpu.handleProtectedModeException(exception);
    return localx86Count;
}

// eax and esp are computed before the jump so that the success path and the jump's catch commit
// the same values.
int eaxFinal = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(popped);
int espFinal = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A16_ss_esp(ss, poppedEsp));
// The jump helper takes the code segment, so seg0 switches here from a data segment to cpu.cs.
seg0 = cpu.cs;
// nextEip comes from cpu.eip and the block length 38, the same number getX86Length returns;
// cpu.eip has not been written yet and still holds the block start.
int nextEip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 38);
// 59 is the immediate given to the JNZ helper together with nextEip and zflag.
int immediate = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(59);
int dx = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(cpu.edx);
// dx minus reg1 is kept only in reg0 for the flag helpers. cpu.edx is never written, so this
// subtraction only sets flags and changes no register.
reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(dx, reg1);
// Only zflag is needed before the jump, because the JNZ helper receives it. The other five flags
// are derived later from the same reg0, reg1 and the dx-based reg2.
zflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(reg0);
int jumpEip;
try
{
    // Step at offset 36; a ProcessorException from the jump helper is handled like the memory
    // faults above.
    jumpEip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg0, nextEip, immediate, zflag);
}
catch (org.rendador.emulator.processor.ProcessorException _ee_)
{
    exception = _ee_;
    int eaxOnFault = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(popped);
    int espOnFault = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A16_ss_esp(ss, poppedEsp));
    // The subtraction at offset 33 has finished when the jump faults, so all six flags are
    // computed and committed along with esp, ebx and eax before eip moves to offset 36.
    boolean cflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg0);
    boolean pflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg0);
    int reg2;
    boolean aflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(dx));
    boolean sflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg0);
    boolean oflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
    org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    cpu.setOverflowFlag(oflag);
    cpu.setSignFlag(sflag);
    cpu.setZeroFlag(zflag);
    cpu.setAuxiliaryCarryFlag(aflag);
    cpu.setParityFlag(pflag);
    cpu.setCarryFlag(cflag);
    cpu.esp = espOnFault;
    cpu.ebx = ebx;
    cpu.eax = eaxOnFault;
    cpu.eip = cpu.eip + 36;
    cpu.handleProtectedModeException(exception);
    return localx86Count;
}

// On the success path the flags are computed only after the jump helper has returned, then written
// with the registers in one commit.
boolean cflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg0);
boolean pflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg0);
int reg2;
boolean aflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(dx));
boolean sflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg0);
boolean oflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setAuxiliaryCarryFlag(aflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
// eip takes the jump helper's result instead of an offset added to cpu.eip, so the block exits
// wherever that helper chose.
cpu.eip = jumpEip;
cpu.esp = espFinal;
cpu.ebx = ebx;
cpu.eax = eaxFinal;
// Returns the same 11 as every fault path.
return localx86Count;

    }

    /**
     * Must match the 38 passed to the EIP update in execute.
     */
    public int getX86Length()
    {
        return 38;
    }

    /**
     * Must match localx86Count in execute, which has eleven fault offsets, 0 through 36.
     */
    public int getX86Count()
    {
        return 11;
    }

    /**
     * Fixed table of 72 ints, written four per row. A new array is built on each call, so a caller
     * that changes it does not affect later calls.
     */
    public int[] getMicrocodes()
    {
        return new int[]{
            5, 7, 3, 42,
            1, 169, 200, 0,
            516, 14, 310, 3,
            -4, 161, 10, 0,
            5, 7, 3, 30,
            1, 169, 155, 0,
            152, 14, 310, 161,
            0, 5, 7, 3,
            34, 1, 9, 12,
            0, 6, 14, 310,
            3, 4, 21, 0,
            5, 7, 3, 40,
            1, 9, 12, 0,
            6, 14, 310, 3,
            10, 21, 0, 164,
            155, 10, 38, 5,
            7, 3, 6, 1,
            52, 16, 36, 0,
            2, 8, 59, 23
        };
    }

    /**
     * Holds 72 entries, the same count as getMicrocodes. The values never decrease and run through
     * 4, 9, 13, 17, 20, 24, 27, 31, 33, 36 and 38, which are the step offsets used in execute
     * after the first, ending at the block length.
     */
    public int[] getPositions()
    {
        return new int[]{
            4, 4, 4, 4,
            4, 4, 4, 4,
            9, 9, 9, 9,
            9, 9, 9, 9,
            13, 13, 13, 13,
            13, 13, 13, 13,
            17, 17, 17, 17,
            17, 20, 20, 20,
            20, 20, 20, 20,
            20, 24, 24, 24,
            24, 24, 24, 24,
            27, 27, 27, 27,
            27, 27, 27, 27,
            31, 31, 31, 31,
            31, 31, 31, 33,
            33, 33, 36, 36,
            36, 36, 36, 36,
            36, 36, 36, 36,
            38, 38, 38, 38
        };
    }

    /**
     * Starts with toString, then adds one line per microcode entry in the form index, colon,
     * value; for example, the first line after the header is "0: 5", and 72 such lines follow.
     */
    public String getDisplayString()
    {
        StringBuilder buf = new StringBuilder();
        buf.append(this.toString()).append('\n');
        int[] mcodes = getMicrocodes();
        for (int i = 0; i < mcodes.length; i++)
            buf.append(i).append(": ").append(mcodes[i]).append('\n');
        return buf.toString();
    }
}
